// Stand-in for the cluster manager's database resource: one database of databases.properties.
package oracle.cluster.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cluster.server.Node;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.EnumConstNotFoundException;

public class Database
{
  private final String m_name;
  private final Properties m_props;

  Database(String name, Properties props)
  {
    m_name = name;
    m_props = props;
  }

  private String get(String key)
  {
    String v = m_props.getProperty(m_name + "." + key);
    return v == null ? null : v.trim();
  }

  public String getUserAssignedName()
  {
    return m_name;
  }

  public boolean isRunning()
  {
    return Boolean.parseBoolean(get("running"));
  }

  // Instances are "inst@node"; an entry without "@" has no node.
  public List<DatabaseInstance> instances()
  {
    List<DatabaseInstance> l = new ArrayList<DatabaseInstance>();
    for (String e : ClusterState.list(get("instances")))
    {
      int at = e.indexOf('@');
      l.add(at < 0 ? new DatabaseInstance(e, null, isRunning())
                   : new DatabaseInstance(e.substring(0, at), e.substring(at + 1), isRunning()));
    }
    return l;
  }

  // The configured nodes, else the nodes of the instances.
  public List<Node> nodes()
  {
    List<Node> l = new ArrayList<Node>();
    List<String> names = ClusterState.list(get("nodes"));
    if (names.isEmpty())
    {
      for (String e : ClusterState.list(get("instances")))
      {
        int at = e.indexOf('@');
        if (at >= 0 && !names.contains(e.substring(at + 1)))
        {
          names.add(e.substring(at + 1));
        }
      }
    }
    for (String n : names)
    {
      l.add(new Node(n));
    }
    return l;
  }

  // RAC when no type is configured.
  public DatabaseType databaseType() throws DatabaseException
  {
    String t = get("type");
    if (t == null || t.isEmpty())
    {
      return DatabaseType.RAC;
    }
    try
    {
      return DatabaseType.getEnumMember(t);
    }
    catch (EnumConstNotFoundException e)
    {
      throw new DatabaseException("database " + m_name + ": " + e.getMessage());
    }
  }

  public boolean isClusterDatabase() throws DatabaseException
  {
    return databaseType() != DatabaseType.SIDB;
  }

  // Records the parallel query pools as "<db>.pqPools".
  public void setPQPools(List<ServerGroup> pools, boolean force)
  {
    StringBuilder sb = new StringBuilder();
    for (ServerGroup g : pools)
    {
      sb.append(sb.length() == 0 ? "" : ",").append(g.getName());
    }
    synchronized (ClusterState.class)
    {
      Properties p = ClusterState.load("databases");
      p.setProperty(m_name + ".pqPools", sb.toString());
      ClusterState.save("databases", p);
    }
  }
}
