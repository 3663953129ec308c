/*
 * Immutable view of one repository image, built by ImageFactory.fetchImage from the image's
 * properties file.
 */
package oracle.gridhome.repository;

import oracle.ops.mgmt.cluster.Version;

public class Image
{
  private final String m_name;
  private final ImageType m_type;
  private final String m_homePath;
  private final Version m_version;

  /**
   * Package-private, so images are built from repository files; version may be null.
   */
  Image(String name, ImageType type, String homePath, Version version)
  {
    m_name = name;
    m_type = type;
    m_homePath = homePath;
    m_version = version;
  }

  public String getName()
  {
    return m_name;
  }

  public ImageType getImageType()
  {
    return m_type;
  }

  public String getHomePath()
  {
    return m_homePath;
  }

  /** The software version, null when the image file names none. */
  public Version getdbswVersion()
  {
    return m_version;
  }
}
