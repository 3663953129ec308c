// Stand-in for the cluster manager's NFS mount registry: the NFS resources of nfs.properties.
package oracle.cluster.nfs;

import java.io.File;
import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.NotExistsException;

public class NFSFactory
{
  private NFSFactory()
  {
  }

  public static NFSFactory getInstance() throws SoftwareModuleException
  {
    return new NFSFactory();
  }

  public NFS getNFSbyName(String name) throws NotExistsException
  {
    if (name == null || !ClusterState.names(ClusterState.load("nfs"), "mountPath").contains(name))
    {
      throw new NotExistsException("NFS resource \"" + name + "\" does not exist");
    }
    return new NFS(name);
  }

  // The NFS resource mounted at mountPath.
  public NFS getNFS(String mountPath) throws NotExistsException
  {
    Properties p = ClusterState.load("nfs");
    String target = new File(mountPath).getAbsolutePath();
    for (String name : ClusterState.names(p, "mountPath"))
    {
      if (new File(p.getProperty(name + ".mountPath").trim()).getAbsolutePath().equals(target))
      {
        return new NFS(name);
      }
    }
    throw new NotExistsException("no NFS resource is mounted at " + mountPath);
  }
}
