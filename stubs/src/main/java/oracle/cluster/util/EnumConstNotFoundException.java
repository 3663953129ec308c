/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.util;

public class EnumConstNotFoundException extends Exception
{
  public EnumConstNotFoundException(String msg)
  {
    super(msg);
  }

  public EnumConstNotFoundException(Throwable cause)
  {
    super(cause);
  }

  public EnumConstNotFoundException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
