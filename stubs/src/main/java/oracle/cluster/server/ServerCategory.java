// Stand-in for the cluster manager's server category.
package oracle.cluster.server;

public class ServerCategory
{
  public enum ServerCategoryType
  {
    LEAF_CATEGORY
  }
}
