// Stand-in for the cluster manager's node entity: a node name of the stand-in cluster.
package oracle.cluster.server;

public class Node
{
  private final String m_name;

  public Node(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
