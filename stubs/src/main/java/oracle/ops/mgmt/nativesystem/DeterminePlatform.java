// Stand-in for the maker's platform utility: the name of this operating system.
package oracle.ops.mgmt.nativesystem;

public class DeterminePlatform
{
  private DeterminePlatform()
  {
  }

  public static String getOSName()
  {
    return System.getProperty("os.name");
  }
}
