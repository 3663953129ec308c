/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.common;

public class ManageableEntityException extends Exception
{
  public ManageableEntityException(String msg)
  {
    super(msg);
  }

  public ManageableEntityException(Throwable cause)
  {
    super(cause);
  }

  public ManageableEntityException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
