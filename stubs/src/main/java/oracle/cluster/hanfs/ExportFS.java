// Stand-in for the cluster manager's export file system resource: one export of exports.properties.
package oracle.cluster.hanfs;

import java.util.Properties;

import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;

public class ExportFS
{
  private final String m_name;

  ExportFS(String name)
  {
    m_name = name;
  }

  private static Properties load(String name) throws NotExistsException
  {
    Properties p = ClusterState.load("exports");
    if (p.getProperty(name + ".path") == null)
    {
      throw new NotExistsException("export file system \"" + name + "\" does not exist");
    }
    return p;
  }

  public void start() throws AlreadyRunningException, NotExistsException
  {
    synchronized (ClusterState.class)
    {
      Properties p = load(m_name);
      if (Boolean.parseBoolean(p.getProperty(m_name + ".running", "false").trim()))
      {
        throw new AlreadyRunningException("export file system \"" + m_name + "\" is already running");
      }
      // Only the running flag in exports.properties changes here, whereas the real resource, once
      // started, actually exports the file system over NFS.
      p.setProperty(m_name + ".running", "true");
      ClusterState.save("exports", p);
    }
  }

  // Stopping a stopped or removed export changes nothing.
  public void stop()
  {
    synchronized (ClusterState.class)
    {
      Properties p = ClusterState.load("exports");
      if (p.getProperty(m_name + ".path") != null)
      {
        p.setProperty(m_name + ".running", "false");
        ClusterState.save("exports", p);
      }
    }
  }

  public void remove()
  {
    synchronized (ClusterState.class)
    {
      Properties p = ClusterState.load("exports");
      p.remove(m_name + ".path");
      p.remove(m_name + ".havip");
      p.remove(m_name + ".running");
      ClusterState.save("exports", p);
    }
  }
}
