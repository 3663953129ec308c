// Stand-in for the cluster manager's highly available NFS export registry: exports.properties.
package oracle.cluster.hanfs;

import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.NotExistsException;

public class HANFSFactory
{
  private HANFSFactory()
  {
  }

  public static HANFSFactory getInstance() throws SoftwareModuleException
  {
    return new HANFSFactory();
  }

  public ExportFS getExportFS(String name) throws NotExistsException
  {
    if (name == null || !ClusterState.names(ClusterState.load("exports"), "path").contains(name))
    {
      throw new NotExistsException("export file system \"" + name + "\" does not exist");
    }
    return new ExportFS(name);
  }

  // Registers (or replaces) a running export of path through havip.
  public ExportFS createExportFS(String name, String path, String havip)
  {
    synchronized (ClusterState.class)
    {
      Properties p = ClusterState.load("exports");
      p.setProperty(name + ".path", path);
      p.setProperty(name + ".havip", havip);
      p.setProperty(name + ".running", "true");
      ClusterState.save("exports", p);
    }
    return new ExportFS(name);
  }
}
