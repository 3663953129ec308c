/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.server;

public class ServerException extends Exception
{
  public ServerException(String msg)
  {
    super(msg);
  }

  public ServerException(Throwable cause)
  {
    super(cause);
  }

  public ServerException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
