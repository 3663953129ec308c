// Stand-in for the cluster manager's ACFS resource: an entry of acfs.properties in the stand-in cluster state.
package oracle.cluster.asm;

import java.io.File;
import java.util.Properties;

import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.NotExistsException;

public class AsmClusterFileSystem
{
  private final String m_name;
  private final Properties m_props;

  private AsmClusterFileSystem(String name, Properties props)
  {
    m_name = name;
    m_props = props;
  }

  // The ACFS whose mount path is the longest prefix (by path components) of path.
  public static AsmClusterFileSystem findByPath(String path) throws NotExistsException
  {
    Properties p = ClusterState.load("acfs");
    String found = null;
    int foundLen = -1;
    String target = new File(path).getAbsolutePath();
    for (String name : ClusterState.names(p, "mountPath"))
    {
      String mnt = new File(p.getProperty(name + ".mountPath").trim()).getAbsolutePath();
      boolean under = target.equals(mnt) || target.startsWith(mnt.endsWith(File.separator) ? mnt : mnt + File.separator);
      if (under && mnt.length() > foundLen)
      {
        found = name;
        foundLen = mnt.length();
      }
    }
    if (found == null)
    {
      throw new NotExistsException("no ACFS file system contains the path " + path);
    }
    return new AsmClusterFileSystem(found, p);
  }

  public boolean isRunning()
  {
    return Boolean.parseBoolean(m_props.getProperty(m_name + ".running", "false").trim());
  }

  public String getVolumeDevice()
  {
    return m_props.getProperty(m_name + ".volumeDevice", "").trim();
  }

  public String getName()
  {
    return m_name;
  }
}
