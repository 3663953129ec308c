// Stand-in for the cluster manager's ASM registry: the disk groups listed in the stand-in cluster state.
package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.NotExistsException;

public class ASMFactory
{
  private ASMFactory()
  {
  }

  public static ASMFactory getInstance() throws SoftwareModuleException
  {
    return new ASMFactory();
  }

  // Returns the listed name of the disk group; names compare without regard to case.
  public String getDiskGroup(String name) throws NotExistsException, SoftwareModuleException
  {
    String n = name == null ? "" : name.trim();
    for (String dg : ClusterState.list(ClusterState.load("cluster").getProperty("diskGroups")))
    {
      if (dg.equalsIgnoreCase(n))
      {
        return dg;
      }
    }
    throw new NotExistsException("disk group \"" + n + "\" does not exist");
  }
}
