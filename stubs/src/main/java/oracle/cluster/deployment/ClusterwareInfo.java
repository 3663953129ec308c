// Stand-in for the cluster manager's installation info: a home's version read from <home>/gh.version.
package oracle.cluster.deployment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;

public class ClusterwareInfo
{
  public ClusterwareInfo()
  {
  }

  public Version getSRVCTLVersion(String home) throws InstallException
  {
    try
    {
      return Version.getVersion(new String(Files.readAllBytes(Paths.get(home, "gh.version"))).trim());
    }
    catch (IOException e)
    {
      throw new InstallException("cannot read the version of home " + home + ": " + e.getMessage(), e);
    }
    catch (ConfigurationException e)
    {
      throw new InstallException("home " + home + ": " + e.getMessage(), e);
    }
  }
}
