/*
 * Reads a working copy's properties file from the repository into a WorkingCopy and writes one
 * back. fetchWorkingCopy finds the file through the repository and requires image and home. It
 * maps storageType to an enum member, using LOCAL when the key is absent, and parses shared and
 * complete strictly. Any read or parse error becomes a WorkingCopyException that names the file.
 * updateWorkingCopy stores the copy's Properties to workingcopies/<name>.properties under the
 * repository directory. A copy that is fetched, changed through its properties and passed back is
 * therefore persisted.
 */
package oracle.gridhome.repository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class WorkingCopyFactory
{
  private final Repository m_repository;

  private WorkingCopyFactory(Repository repository)
  {
    m_repository = repository;
  }

  public static WorkingCopyFactory getInstance(Repository repository)
  {
    return new WorkingCopyFactory(repository);
  }

  /**
   * Reads workingcopies/<name>.properties: image, owner, home, site, storageType (default LOCAL),
   * shared and complete (true|false, default false).
   */
  public WorkingCopy fetchWorkingCopy(String name)
    throws WorkingCopyException, EntityNotExistsException
  {
    File f = m_repository.entityFile("workingcopies", "Working copy", name);
    try
    {
      Properties p = Repository.load(f);
      // Checked first, so a file lacking either key fails with a message naming the file rather
      // than producing a half-filled working copy.
      if (Repository.required(p, "image") == null || Repository.required(p, "home") == null)
      {
        throw new WorkingCopyException("Working copy file " + f + " lacks image or home");
      }
      String st = Repository.required(p, "storageType");
      return new WorkingCopy(name, p,
                             st == null ? StorageType.LOCAL : StorageType.getEnumMember(st),
                             flag(p, "shared"), flag(p, "complete"));
    }
    catch (IOException | IllegalArgumentException e)
    {
      throw new WorkingCopyException("Working copy file " + f + " is not valid: " +
                                     e.getMessage(), e);
    }
  }

  /**
   * Strict boolean: an absent key or "false" in any case gives false, and "true" in any case gives
   * true. Any other text, such as "yes", throws IllegalArgumentException, which fetchWorkingCopy
   * reports as an invalid file.
   */
  private static boolean flag(Properties p, String key)
  {
    String v = Repository.required(p, key);
    if (v == null || v.equalsIgnoreCase("false"))
    {
      return false;
    }
    if (v.equalsIgnoreCase("true"))
    {
      return true;
    }
    throw new IllegalArgumentException(key + " must be true or false, not " + v);
  }

  /** Writes the working copy back to its file. */
  public void updateWorkingCopy(WorkingCopy wc) throws ACEException
  {
    // The path is built here, not through entityFile, so no existence check is made;
    // FileOutputStream creates the file if it is missing and truncates it otherwise.
    File f = new File(new File(m_repository.getDir(), "workingcopies"),
                      wc.getName() + ".properties");
    try (OutputStream out = new FileOutputStream(f))
    {
      // Properties.store writes a date comment line first and escapes special characters; key
      // order and any comments in the previous file are not kept.
      wc.getProperties().store(out, null);
    }
    catch (IOException e)
    {
      throw new ACEException("Cannot write working copy file " + f + ": " + e.getMessage(), e);
    }
  }
}
