package oracle.gridhome.common;

/**
 * Kinds of operations; checkpoint names are the string forms of these members.
 */
public class GHOperationType
{
  /**
   * Steps of adding a working copy; each string form contains WORKINGCOPY.
   */
  public enum WC_ADD
  {
    GH_WC_CHOWNGRP("WORKINGCOPY_CHOWNGRP"),
    GH_WC_CLONE("WORKINGCOPY_CLONE"),
    GH_WC_ROOTSCRIPT("WORKINGCOPY_ROOTSCRIPT"),
    GH_WC_DETACHHOME("WORKINGCOPY_DETACHHOME"),
    GH_WC_ATTACHHOME("WORKINGCOPY_ATTACHHOME");

    private final String m_str;

    WC_ADD(String str)
    {
      m_str = str;
    }

    @Override
    public String toString()
    {
      return m_str;
    }
  }

  /**
   * Steps of moving a database; the string form contains neither WORKINGCOPY nor IMAGE.
   */
  public enum DATABASE_MOVE
  {
    GH_DB_MOVE("DATABASE_MOVE");

    private final String m_str;

    DATABASE_MOVE(String str)
    {
      m_str = str;
    }

    @Override
    public String toString()
    {
      return m_str;
    }
  }

  /**
   * Operations that check their storage before they run.
   */
  public enum METHOD
  {
    ADD_DATABASE, MOVE_DATABASE, DELETE_WORKINGCOPY
  }
}
