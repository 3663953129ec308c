/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.util;

public class AlreadyExistsException extends Exception
{
  public AlreadyExistsException(String msg)
  {
    super(msg);
  }

  public AlreadyExistsException(Throwable cause)
  {
    super(cause);
  }

  public AlreadyExistsException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
