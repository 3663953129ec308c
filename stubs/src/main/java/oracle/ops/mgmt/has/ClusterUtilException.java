/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.has;

public class ClusterUtilException extends Exception
{
  public ClusterUtilException(String msg)
  {
    super(msg);
  }

  public ClusterUtilException(Throwable cause)
  {
    super(cause);
  }

  public ClusterUtilException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
