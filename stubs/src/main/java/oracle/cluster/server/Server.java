// Stand-in for the cluster manager's server entity: a node serving a server pool.
package oracle.cluster.server;

public class Server
{
  private final Node m_node;

  Server(Node node)
  {
    m_node = node;
  }

  public Node node()
  {
    return m_node;
  }
}
