// Stand-in for the cluster manager's older database configuration: the instances of a pre-11.2 database.
package oracle.ops.mgmt.database;

import java.util.Vector;

public class ParallelServerConfig
{
  private final String m_db;
  private final Vector<Instance> m_instances;

  ParallelServerConfig(String db, Vector<Instance> instances)
  {
    m_db = db;
    m_instances = instances;
  }

  public Vector getInstances()
  {
    return new Vector<Instance>(m_instances);
  }

  // The instance configured on node.
  public String getInstanceName(String node) throws ConfigurationException
  {
    for (Instance i : m_instances)
    {
      if (i.getNode() != null && i.getNode().equals(node))
      {
        return i.getName();
      }
    }
    throw new ConfigurationException("database \"" + m_db + "\" has no instance on node " + node);
  }
}
