/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.util;

public class NotExistsException extends oracle.cluster.common.ManageableEntityException
{
  public NotExistsException(String msg)
  {
    super(msg);
  }

  public NotExistsException(Throwable cause)
  {
    super(cause);
  }

  public NotExistsException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
