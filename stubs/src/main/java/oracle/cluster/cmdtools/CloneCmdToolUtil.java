// Stand-in for the cluster manager's clone tool runner: logs the clone run in the stand-in cluster's helper log.
package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.stub.ClusterState;

public class CloneCmdToolUtil
{
  private final String m_tool;
  private final String m_home;

  public CloneCmdToolUtil(String tool, String home)
  {
    m_tool = tool;
    m_home = home;
  }

  public void executeLocally(String[] args, String[] envs) throws CmdToolUtilException
  {
    if (m_home == null || !new File(m_home).isDirectory())
    {
      throw new CmdToolUtilException("home " + m_home + " does not exist");
    }
    String[] all = new String[(args == null ? 0 : args.length) + 1];
    all[0] = m_home + File.separator + m_tool;
    if (args != null)
    {
      System.arraycopy(args, 0, all, 1, args.length);
    }
    ClusterState.log(ClusterState.localNode(), System.getProperty("user.name"), "CloneCmdToolUtil", all);
  }
}
