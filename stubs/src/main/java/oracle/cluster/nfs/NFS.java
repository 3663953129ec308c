// Stand-in for the cluster manager's NFS mount resource: mounting links the mount point to the exported path on this machine.
package oracle.cluster.nfs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.stub.ClusterState;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;

public class NFS
{
  private final String m_name;

  NFS(String name)
  {
    m_name = name;
  }

  private Properties load() throws NotExistsException
  {
    Properties p = ClusterState.load("nfs");
    if (p.getProperty(m_name + ".mountPath") == null)
    {
      throw new NotExistsException("NFS resource \"" + m_name + "\" does not exist");
    }
    return p;
  }

  private String get(Properties p, String key)
  {
    String v = p.getProperty(m_name + "." + key);
    return v == null ? null : v.trim();
  }

  public String getMountPointPath() throws NotExistsException
  {
    return get(load(), "mountPath");
  }

  public void setGHCreated(boolean created) throws NotExistsException
  {
    synchronized (ClusterState.class)
    {
      Properties p = load();
      p.setProperty(m_name + ".ghCreated", Boolean.toString(created));
      ClusterState.save("nfs", p);
    }
  }

  // Mounts: the mount point (absent, an empty directory or an old link) becomes a link to the exported path.
  public void start() throws AlreadyRunningException, NotExistsException, SoftwareModuleException
  {
    synchronized (ClusterState.class)
    {
      Properties p = load();
      if (Boolean.parseBoolean(get(p, "running")))
      {
        throw new AlreadyRunningException("NFS resource \"" + m_name + "\" is already running");
      }
      String exportPath = get(p, "exportPath");
      if (exportPath == null || !Files.isDirectory(Paths.get(exportPath)))
      {
        throw new SoftwareModuleException("NFS resource \"" + m_name + "\": exported path " + exportPath
                                          + " is not available from server " + get(p, "server"));
      }
      Path mnt = Paths.get(get(p, "mountPath"));
      try
      {
        if (Files.isSymbolicLink(mnt))
        {
          Files.delete(mnt);
        }
        else if (Files.isDirectory(mnt, LinkOption.NOFOLLOW_LINKS))
        {
          Files.delete(mnt);
        }
        else if (Files.exists(mnt, LinkOption.NOFOLLOW_LINKS))
        {
          throw new SoftwareModuleException("mount point " + mnt + " is not a directory");
        }
        if (mnt.toAbsolutePath().getParent() != null)
        {
          Files.createDirectories(mnt.toAbsolutePath().getParent());
        }
        // The mount point becomes a local symbolic link to the exported directory, whereas the
        // real resource mounts the export from the NFS server over the network.
        Files.createSymbolicLink(mnt, Paths.get(exportPath).toAbsolutePath());
      }
      catch (IOException e)
      {
        throw new SoftwareModuleException("cannot mount " + exportPath + " at " + mnt + ": " + e, e);
      }
      p.setProperty(m_name + ".running", "true");
      ClusterState.save("nfs", p);
    }
  }

  // Unmounts: removes the link at the mount point.
  public void stop(boolean force) throws AlreadyStoppedException, NotExistsException, SoftwareModuleException
  {
    synchronized (ClusterState.class)
    {
      Properties p = load();
      if (!Boolean.parseBoolean(get(p, "running")))
      {
        throw new AlreadyStoppedException("NFS resource \"" + m_name + "\" is already stopped");
      }
      Path mnt = Paths.get(get(p, "mountPath"));
      try
      {
        // Unmounting only deletes the link, and the force argument has no effect, whereas the real
        // resource unmounts an NFS file system.
        if (Files.isSymbolicLink(mnt))
        {
          Files.delete(mnt);
        }
      }
      catch (IOException e)
      {
        throw new SoftwareModuleException("cannot unmount " + mnt + ": " + e, e);
      }
      p.setProperty(m_name + ".running", "false");
      ClusterState.save("nfs", p);
    }
  }

  // A running resource is removed only with force (it is unmounted first).
  public void remove(boolean force) throws AlreadyRunningException, NotExistsException, SoftwareModuleException
  {
    synchronized (ClusterState.class)
    {
      Properties p = load();
      if (Boolean.parseBoolean(get(p, "running")))
      {
        if (!force)
        {
          throw new AlreadyRunningException("NFS resource \"" + m_name + "\" is running");
        }
        try
        {
          stop(true);
        }
        catch (AlreadyStoppedException e)
        {
          // not reached: it was running
        }
        p = load();
      }
      for (String key : new String[] { "mountPath", "exportPath", "server", "running", "ghCreated" })
      {
        p.remove(m_name + "." + key);
      }
      ClusterState.save("nfs", p);
    }
  }
}
