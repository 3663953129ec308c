package oracle.gridhome.repository;

public enum ImageType
{
  ORACLEDBSOFTWARE, SOFTWARE;

  /**
   * The member of that name, ignoring case; IllegalArgumentException for an unknown name.
   */
  public static ImageType getEnumMember(String name)
  {
    for (ImageType t : values())
    {
      if (t.name().equalsIgnoreCase(name))
      {
        return t;
      }
    }
    throw new IllegalArgumentException("unknown image type: " + name);
  }
}
