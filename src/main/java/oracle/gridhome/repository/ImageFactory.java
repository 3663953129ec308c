/*
 * Reads one image from its properties file under the repository's images directory. Missing files
 * surface as EntityNotExistsException; unreadable or incomplete ones surface as ImageException.
 */
package oracle.gridhome.repository;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;

public class ImageFactory
{
  private final Repository m_repository;

  private ImageFactory(Repository repository)
  {
    m_repository = repository;
  }

  public static ImageFactory getInstance(Repository repository)
  {
    // Returns a new factory on every call; nothing is cached between fetches.
    return new ImageFactory(repository);
  }

  /** Reads images/<name>.properties: type, home, and version when the image has one. */
  public Image fetchImage(String name) throws ImageException, EntityNotExistsException
  {
    File f = m_repository.entityFile("images", "Image", name);
    try
    {
      Properties p = Repository.load(f);
      String type = Repository.required(p, "type");
      String home = Repository.required(p, "home");
      // required returns null for a missing or blank key, so a blank type or home counts as
      // absent.
      if (type == null || home == null)
      {
        throw new ImageException("Image file " + f + " lacks type or home");
      }
      String ver = Repository.required(p, "version");
      // An unknown type makes getEnumMember throw IllegalArgumentException, which is caught below
      // along with version parse failures.
      return new Image(name, ImageType.getEnumMember(type), home,
                       ver == null ? null : Version.getVersion(ver));
    }
    catch (IOException | IllegalArgumentException | ConfigurationException e)
    {
      // Load failures, including malformed escapes that Repository.load rethrows as IOException,
      // all end here.
      throw new ImageException("Image file " + f + " is not valid: " + e.getMessage(), e);
    }
  }
}
