package oracle.gridhome.common;

public enum GHCheckPointState
{
  CKPTSTART, CKPTSUC, CKPTFAIL;

  /**
   * The member of that name; GHCommonException for null or an unknown name.
   */
  public static GHCheckPointState getEnumMember(String name) throws GHCommonException
  {
    for (GHCheckPointState s : values())
    {
      if (s.name().equals(name))
      {
        return s;
      }
    }
    throw new GHCommonException("unknown checkpoint state: " + name);
  }
}
