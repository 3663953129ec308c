// Stand-in for the cluster manager's older instance configuration: one "inst@node" entry of a pre-11.2 database.
package oracle.ops.mgmt.database;

public class Instance
{
  private final String m_name;
  private final String m_node;

  Instance(String name, String node)
  {
    m_name = name;
    m_node = node;
  }

  public String getName()
  {
    return m_name;
  }

  public String getNode()
  {
    return m_node;
  }
}
