/*
 * Reads one site from its properties file under the sites directory, and requires a non-blank
 * crsUser.
 */
package oracle.gridhome.repository;

import java.io.File;
import java.io.IOException;

public class SiteFactory
{
  private final Repository m_repository;

  private SiteFactory(Repository repository)
  {
    m_repository = repository;
  }

  public static SiteFactory getInstance(Repository repository)
  {
    return new SiteFactory(repository);
  }

  /** Reads sites/<name>.properties: crsUser. */
  public Site fetchSite(String name) throws SiteException, EntityNotExistsException
  {
    File f = m_repository.entityFile("sites", "Site", name);
    String crsUser;
    try
    {
      // Read and parse errors become SiteException; a missing file has already thrown
      // EntityNotExistsException.
      crsUser = Repository.required(Repository.load(f), "crsUser");
    }
    catch (IOException e)
    {
      throw new SiteException("Site file " + f + " is not valid: " + e.getMessage(), e);
    }
    // A missing or blank crsUser, which required turns into null, is rejected rather than giving a
    // Site without one.
    if (crsUser == null)
    {
      throw new SiteException("Site file " + f + " lacks crsUser");
    }
    return new Site(name, crsUser);
  }
}
