/*
 * Immutable site from the repository: its name and the CRS user read from its file.
 */
package oracle.gridhome.repository;

public class Site
{
  private final String m_name;
  private final String m_crsUser;

  Site(String name, String crsUser)
  {
    m_name = name;
    m_crsUser = crsUser;
  }

  public String getName()
  {
    return m_name;
  }

  public String getCRSUser()
  {
    return m_crsUser;
  }
}
