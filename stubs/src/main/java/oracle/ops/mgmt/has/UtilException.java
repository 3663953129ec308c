/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.has;

public class UtilException extends Exception
{
  public UtilException(String msg)
  {
    super(msg);
  }

  public UtilException(Throwable cause)
  {
    super(cause);
  }

  public UtilException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
