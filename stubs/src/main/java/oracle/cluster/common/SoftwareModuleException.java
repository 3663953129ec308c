/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.common;

public class SoftwareModuleException extends ManageableEntityException
{
  public SoftwareModuleException(String msg)
  {
    super(msg);
  }

  public SoftwareModuleException(Throwable cause)
  {
    super(cause);
  }

  public SoftwareModuleException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
