/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.nodeapps;

public class NodeException extends Exception
{
  public NodeException(String msg)
  {
    super(msg);
  }

  public NodeException(Throwable cause)
  {
    super(cause);
  }

  public NodeException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
