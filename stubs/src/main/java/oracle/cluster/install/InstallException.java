/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.install;

public class InstallException extends Exception
{
  public InstallException(String msg)
  {
    super(msg);
  }

  public InstallException(Throwable cause)
  {
    super(cause);
  }

  public InstallException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
