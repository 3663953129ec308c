// Stand-in for the cluster manager's cluster utility: nodes, name and HAVIP from cluster.properties.
package oracle.ops.mgmt.has;

import java.util.List;

import oracle.cluster.server.ServerException;
import oracle.cluster.stub.ClusterState;

public class ClusterUtil
{
  public ClusterUtil()
  {
  }

  public String[] getActiveNodes() throws ClusterUtilException
  {
    return ClusterState.activeNodes().toArray(new String[0]);
  }

  // The hub nodes, else the active nodes.
  public String[] getHUBNodes() throws ClusterUtilException, ServerException
  {
    List<String> l = ClusterState.list(ClusterState.load("cluster").getProperty("hubNodes"));
    return l.isEmpty() ? getActiveNodes() : l.toArray(new String[0]);
  }

  public String getClusterName() throws ClusterUtilException
  {
    return ClusterState.load("cluster").getProperty("name", "cluster").trim();
  }

  public String getHAVIPName()
  {
    return ClusterState.load("cluster").getProperty("havip", "havip1").trim();
  }
}
