/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.cmdtools;

public class CmdToolUtilException extends Exception
{
  public CmdToolUtilException(String msg)
  {
    super(msg);
  }

  public CmdToolUtilException(Throwable cause)
  {
    super(cause);
  }

  public CmdToolUtilException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
