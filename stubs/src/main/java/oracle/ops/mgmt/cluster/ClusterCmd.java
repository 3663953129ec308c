// Stand-in for the cluster manager's remote file commands: every node is this machine, so files are local and copies change nothing.
package oracle.ops.mgmt.cluster;

import java.io.File;

import oracle.cluster.stub.ClusterState;

public class ClusterCmd
{
  public ClusterCmd()
  {
  }

  private static void checkNode(String node) throws ClusterException
  {
    if (node == null || !ClusterState.activeNodes().contains(node))
    {
      throw new ClusterException("node \"" + node + "\" is not an active node of the cluster");
    }
  }

  public boolean fileExists(String node, String path) throws ClusterException
  {
    checkNode(node);
    return new File(path).exists();
  }

  public void copyFileToNodes(String path, String[] nodes) throws ClusterException
  {
    if (!new File(path).isFile())
    {
      throw new ClusterException("file " + path + " does not exist");
    }
    for (String n : nodes)
    {
      checkNode(n);
    }
  }
}
