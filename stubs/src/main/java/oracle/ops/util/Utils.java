// Stand-in for the maker's string utility.
package oracle.ops.util;

public class Utils
{
  private Utils()
  {
  }

  public static String getString(String[] items, String separator)
  {
    return items == null ? "" : String.join(separator, items);
  }
}
