package oracle.gridhome.impl.swhome;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.impl.common.SuperUserCmd;
import oracle.gridhome.swhome.SoftwareHome;
import oracle.gridhome.swhome.SoftwareHomeException;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * A plain software home: owner changes, copying a home, and progress messages.
 */
public class SoftwareHomeImpl implements SoftwareHome
{
  private ProgressListener m_progressListener = null;

  public SoftwareHomeImpl()
  {
  }

  public SoftwareHomeImpl(ProgressListener plsnr)
  {
    m_progressListener = plsnr;
  }

  public void writeProgress(String msg)
  {
    if (m_progressListener != null)
    {
      m_progressListener.writeProgress(msg);
    }
    else
    {
      Trace.out(msg);
    }
  }

  public void changeOwner(String path, String user) throws SoftwareHomeException
  {
    chown(path, user);
  }

  public void changeGroup(String path, String user) throws SoftwareHomeException
  {
    chown(path, user);
  }

  @Override
  public void changeOwnerAndGroup(String path, String user, String client)
    throws SoftwareHomeException
  {
    Trace.out("Changing owner and group of " + path + " to " + user + " for " + client);
    chown(path, user);
  }

  /**
   * Every file under path goes to user and the user's primary group (from `id -gn user`; when
   * that lookup fails the group argument of GH_CHOWN is empty and the group is left as it is).
   */
  private void chown(String path, String user) throws SoftwareHomeException
  {
    try
    {
      Process id = new ProcessBuilder("id", "-gn", user).redirectErrorStream(true).start();
      String group = new String(id.getInputStream().readAllBytes()).trim();
      if (id.waitFor() != 0)
      {
        group = "";
      }
      new SuperUserCmd().submit("GH_CHOWN", new String[] { path, user, group });
    }
    catch (IOException | InterruptedException | UtilException | SoftwareModuleException |
           NotExistsException e)
    {
      throw new SoftwareHomeException(e);
    }
  }

  /**
   * Copies sourceHome into destHome on nodeName (every node is this machine), leaving out what
   * the exclude list file names and, when an include list file is given, keeping only what it
   * names. A list file holds one path relative to the home per line (a directory covers all
   * below it, glob patterns allowed); a missing list file counts as none. oracleHome is the
   * home whose tools do the copy.
   */
  public void scrapeHome(String oracleHome, String sourceHome, String destHome,
                         String includeListFile, String excludeListFile, String nodeName)
    throws SoftwareHomeException
  {
    Trace.out("Scraping " + sourceHome + " to " + destHome + " on " + nodeName + " with " +
              oracleHome);
    Path src = Paths.get(sourceHome);
    Path dst = Paths.get(destHome);
    try (Stream<Path> files = Files.walk(src))
    {
      List<String> includes = readList(includeListFile);
      List<String> excludes = readList(excludeListFile);
      for (Path file : (Iterable<Path>) files::iterator)
      {
        String rel = src.relativize(file).toString();
        if (rel.isEmpty() || matches(rel, excludes) ||
            (includes != null && !matches(rel, includes)))
        {
          continue;
        }
        Path target = dst.resolve(rel);
        if (Files.isDirectory(file, LinkOption.NOFOLLOW_LINKS))
        {
          Files.createDirectories(target);
        }
        else
        {
          Files.createDirectories(target.getParent());
          Files.copy(file, target, LinkOption.NOFOLLOW_LINKS,
                     StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    catch (IOException e)
    {
      throw new SoftwareHomeException(e);
    }
  }

  private static List<String> readList(String listFile) throws IOException
  {
    if (listFile == null || !Files.exists(Paths.get(listFile)))
    {
      return null;
    }
    return Files.readAllLines(Paths.get(listFile)).stream().map(String::trim)
      .filter(s -> !s.isEmpty()).collect(Collectors.toList());
  }

  private static boolean matches(String rel, List<String> entries)
  {
    if (entries != null)
    {
      for (String entry : entries)
      {
        if (rel.equals(entry) || rel.startsWith(entry + "/") ||
            FileSystems.getDefault().getPathMatcher("glob:" + entry).matches(Paths.get(rel)))
        {
          return true;
        }
      }
    }
    return false;
  }
}
