// Stand-in for the cluster manager's database instance: one "inst@node" entry of databases.properties.
package oracle.cluster.database;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

public class DatabaseInstance
{
  private final String m_name;
  private final String m_node;
  private final boolean m_dbRunning;

  DatabaseInstance(String name, String node, boolean dbRunning)
  {
    m_name = name;
    m_node = node;
    m_dbRunning = dbRunning;
  }

  public String getUserAssignedName()
  {
    return m_name;
  }

  public Node node() throws NodeException
  {
    if (m_node == null || m_node.isEmpty())
    {
      throw new NodeException("instance " + m_name + " has no node");
    }
    return new Node(m_node);
  }

  // Running when its database runs and the node is the instance's node.
  public boolean isRunning(Node node)
  {
    return m_dbRunning && node != null && node.getName().equals(m_node);
  }
}
