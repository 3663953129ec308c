// Stand-in for the cluster manager's database registry: reads the databases of databases.properties.
package oracle.cluster.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public class DatabaseFactory
{
  private DatabaseFactory()
  {
  }

  public static DatabaseFactory getInstance() throws SoftwareModuleException
  {
    return new DatabaseFactory();
  }

  // Database name -> [home, version, type] (absent values as "").
  public Map<String, LinkedList> getDatabaseInfos() throws DatabaseException
  {
    Properties p = ClusterState.load("databases");
    Map<String, LinkedList> m = new LinkedHashMap<String, LinkedList>();
    for (String db : ClusterState.names(p, "home"))
    {
      LinkedList<String> infos = new LinkedList<String>();
      infos.add(p.getProperty(db + ".home").trim());
      infos.add(p.getProperty(db + ".version", "").trim());
      infos.add(p.getProperty(db + ".type", "").trim());
      m.put(db, infos);
    }
    return m;
  }

  // The name is matched exactly, else without regard to case.
  public Database getDatabase(String name) throws NotExistsException
  {
    Properties p = ClusterState.load("databases");
    List<String> names = ClusterState.names(p, "home");
    if (names.contains(name))
    {
      return new Database(name, p);
    }
    for (String db : names)
    {
      if (db.equalsIgnoreCase(name))
      {
        return new Database(db, p);
      }
    }
    throw new NotExistsException("database \"" + name + "\" does not exist");
  }

  public Database getDatabase(String name, Version version) throws NotExistsException
  {
    return getDatabase(name);
  }

  public List<Database> getDatabases()
  {
    Properties p = ClusterState.load("databases");
    List<Database> l = new ArrayList<Database>();
    for (String db : ClusterState.names(p, "home"))
    {
      l.add(new Database(db, p));
    }
    return l;
  }
}
