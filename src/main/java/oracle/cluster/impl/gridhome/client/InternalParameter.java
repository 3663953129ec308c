package oracle.cluster.impl.gridhome.client;

/**
 * Keys of the internal parameters passed between the containers.
 */
public enum InternalParameter
{
  CHKPT_NAME, CHKPT_PROPS, CHKPT_STATE, GHOP_UID, CLUSTERNAME, USERNAME, ADD_WC_RERUN,
  DEFAULTDBFILESET;

  /**
   * The name in lower case without underscores (GHOP_UID -> ghopuid).
   */
  @Override
  public String toString()
  {
    return name().replace("_", "").toLowerCase();
  }
}
