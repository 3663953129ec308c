/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.util;

public class AlreadyRunningException extends Exception
{
  public AlreadyRunningException(String msg)
  {
    super(msg);
  }

  public AlreadyRunningException(Throwable cause)
  {
    super(cause);
  }

  public AlreadyRunningException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
