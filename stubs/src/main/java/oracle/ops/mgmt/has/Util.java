// Stand-in for the cluster manager's host utility: the local node name and a home's owner from the file system.
package oracle.ops.mgmt.has;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.cluster.stub.ClusterState;

public class Util
{
  public Util()
  {
  }

  public String getLocalHostName() throws UtilException
  {
    return ClusterState.localNode();
  }

  public String getOracleUser(String home, String node) throws UtilException
  {
    try
    {
      return Files.getOwner(Paths.get(home)).getName();
    }
    catch (IOException e)
    {
      throw new UtilException("cannot get the owner of home " + home + ": " + e, e);
    }
  }
}
