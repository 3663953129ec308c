package oracle.gridhome.swhome;

/**
 * A software home: the files of a working copy on the nodes.
 */
public interface SoftwareHome
{
  /**
   * Gives every file under path to user and the user's primary group; client names the
   * cluster the home is provisioned for.
   */
  void changeOwnerAndGroup(String path, String user, String client)
    throws SoftwareHomeException;
}
