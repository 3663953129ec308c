package oracle.gridhome.repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The repository directory: images/, workingcopies/ and sites/, one <name>.properties per entity.
 */
public class Repository
{
  private final File m_dir;

  public Repository(File dir)
  {
    m_dir = dir;
  }

  public File getDir()
  {
    return m_dir;
  }

  /** The file of the named entity of one kind; EntityNotExistsException when it is not there. */
  File entityFile(String kind, String what, String name) throws EntityNotExistsException
  {
    File f = new File(new File(m_dir, kind), name + ".properties");
    if (name == null || !f.isFile())
    {
      throw new EntityNotExistsException(what + " \"" + name + "\" does not exist in the repository");
    }
    return f;
  }

  static Properties load(File f) throws IOException
  {
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(f))
    {
      p.load(in);
    }
    catch (IllegalArgumentException e)
    {
      throw new IOException(e.getMessage(), e);
    }
    return p;
  }

  /** A required key of an entity file; null when it is missing or blank. */
  static String required(Properties p, String key)
  {
    String v = p.getProperty(key);
    return v == null || v.trim().isEmpty() ? null : v.trim();
  }
}
