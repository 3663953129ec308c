// Stand-in for the cluster manager's cluster entity: name and CSS mode from cluster.properties.
package oracle.cluster.common;

import oracle.cluster.stub.ClusterState;

public class Cluster
{
  Cluster()
  {
  }

  public CSSMode getCSSMode() throws ClusterException
  {
    String mode = ClusterState.load("cluster").getProperty("cssMode", CSSMode.cssBCCLUSTERED.name()).trim();
    try
    {
      return CSSMode.valueOf(mode);
    }
    catch (IllegalArgumentException e)
    {
      throw new ClusterException("unknown CSS mode \"" + mode + "\"");
    }
  }

  public String getName()
  {
    return ClusterState.load("cluster").getProperty("name", "cluster").trim();
  }
}
