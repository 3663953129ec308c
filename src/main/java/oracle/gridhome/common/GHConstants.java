/*
 * Shared constants: two network admin file paths, each starting with a slash, and the base
 * directory under which checkpoint files and cancel marks are kept.
 */
package oracle.gridhome.common;

import java.io.File;

public final class GHConstants
{
  public static final String LISTENER_FILE_PATH = "/network/admin/listener.ora";
  public static final String TNSNAMES_FILE_PATH = "/network/admin/tnsnames.ora";

  private GHConstants()
  {
  }

  /**
   * The container's own directory: the system property gh.base, default <user.home>/.gridhome.
   */
  public static File getBaseDir()
  {
    String base = System.getProperty("gh.base");
    // An empty gh.base is treated like an unset one and falls back to the home-directory default.
    if (base == null || base.isEmpty())
    {
      return new File(System.getProperty("user.home"), ".gridhome");
    }
    return new File(base);
  }
}
