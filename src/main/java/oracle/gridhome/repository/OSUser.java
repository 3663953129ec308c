package oracle.gridhome.repository;

/** The operating system user that owns a working copy. */
public class OSUser
{
  private final String m_userName;

  public OSUser(String userName)
  {
    m_userName = userName;
  }

  public String getUserName()
  {
    return m_userName;
  }
}
