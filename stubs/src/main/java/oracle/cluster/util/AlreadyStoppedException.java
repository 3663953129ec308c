/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.util;

public class AlreadyStoppedException extends Exception
{
  public AlreadyStoppedException(String msg)
  {
    super(msg);
  }

  public AlreadyStoppedException(Throwable cause)
  {
    super(cause);
  }

  public AlreadyStoppedException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
