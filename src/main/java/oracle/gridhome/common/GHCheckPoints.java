package oracle.gridhome.common;

/**
 * The checkpoints of one root: each checkpoint's state and its named properties.
 */
public interface GHCheckPoints
{
  boolean isGHCkptExists(String ckptName);

  boolean isGHCkptPropertyExists(String ckptName, String propName);

  boolean isGHCkptSuccess(String ckptName);

  /** The stored value of the property, null when it is not there. */
  String getGHCkptProperty(String ckptName, String propName);

  void setGHCkptStatus(String ckptName, GHCheckPointState state);

  /** A null value removes the property. */
  void setGHCkptProperty(String ckptName, String propName, String value);

  /** Writes what is held to the checkpoint file. */
  void endGHCkptSession() throws GHCommonException;

  String getGHCkptfname();

  /** Forgets what is held in memory; the file is left as it is. */
  void clearGHCkptCache();
}
