// Stand-in for the cluster manager's older database entity: a pre-11.2 database of databases.properties.
package oracle.ops.mgmt.database;

import java.util.Properties;
import java.util.Vector;

import oracle.cluster.stub.ClusterState;

public class ParallelServer
{
  private final String m_name;
  private final Properties m_props;

  public ParallelServer(String name, Properties props)
  {
    m_name = name;
    m_props = props;
  }

  public ParallelServerConfig getConfiguration()
  {
    Vector<Instance> v = new Vector<Instance>();
    for (String e : ClusterState.list(m_props.getProperty(m_name + ".instances")))
    {
      int at = e.indexOf('@');
      v.add(at < 0 ? new Instance(e, null) : new Instance(e.substring(0, at), e.substring(at + 1)));
    }
    return new ParallelServerConfig(m_name, v);
  }

  // Read again from the state, so a start or stop since the lookup shows.
  public boolean isRunning() throws DatabaseException
  {
    Properties p = ClusterState.load("databases");
    if (p.getProperty(m_name + ".home") == null)
    {
      throw new DatabaseException("database \"" + m_name + "\" is no longer configured");
    }
    return Boolean.parseBoolean(p.getProperty(m_name + ".running", "false").trim());
  }
}
