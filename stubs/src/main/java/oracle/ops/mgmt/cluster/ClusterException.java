/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception
{
  public ClusterException(String msg)
  {
    super(msg);
  }

  public ClusterException(Throwable cause)
  {
    super(cause);
  }

  public ClusterException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
