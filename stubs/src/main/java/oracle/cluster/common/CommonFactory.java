// Stand-in for the cluster manager's common-entity factory: hands out the stand-in cluster.
package oracle.cluster.common;

public class CommonFactory
{
  private CommonFactory()
  {
  }

  public static CommonFactory getInstance()
  {
    return new CommonFactory();
  }

  public Cluster getCluster() throws ManageableEntityException
  {
    return new Cluster();
  }
}
