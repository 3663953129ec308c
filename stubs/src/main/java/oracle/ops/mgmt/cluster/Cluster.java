// Stand-in for the cluster manager's older cluster API: the local node and the pre-11.2 databases of the stand-in state.
package oracle.ops.mgmt.cluster;

import java.util.Properties;

import oracle.cluster.stub.ClusterState;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.database.ParallelServer;

public class Cluster
{
  private Cluster()
  {
  }

  public static String getLocalNode() throws ClusterException
  {
    return ClusterState.localNode();
  }

  // A pre-11.2 database of databases.properties whose release base (11.x -> 11.0, else major.minor) is that of version.
  public static ParallelServer getParallelServer(String dbName, String node, Version version)
    throws ConfigurationException
  {
    Properties p = ClusterState.load("databases");
    String name = null;
    for (String db : ClusterState.names(p, "home"))
    {
      if (db.equals(dbName) || (name == null && db.equalsIgnoreCase(dbName)))
      {
        name = db;
      }
    }
    if (name == null)
    {
      throw new ConfigurationException("database \"" + dbName + "\" is not configured");
    }
    Version dbVer = Version.getVersion(p.getProperty(name + ".version", "").trim());
    if (!Version.isPre112(dbVer))
    {
      throw new ConfigurationException("database \"" + name + "\" of version " + dbVer + " is not a pre-11.2 database");
    }
    if (version != null && !base(dbVer).equals(base(version)))
    {
      throw new ConfigurationException("database \"" + name + "\" of version " + dbVer
                                       + " is not configured for release " + version);
    }
    return new ParallelServer(name, p);
  }

  private static String base(Version v)
  {
    String[] s = v.toString4().split("\\.");
    return s[0].equals("11") ? "11.0" : s[0] + "." + s[1];
  }
}
