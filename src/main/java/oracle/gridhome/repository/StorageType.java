package oracle.gridhome.repository;

public enum StorageType
{
  LOCAL, NFS, ACFS;

  /**
   * The member of that name, ignoring case; IllegalArgumentException for an unknown name.
   */
  public static StorageType getEnumMember(String name)
  {
    for (StorageType t : values())
    {
      if (t.name().equalsIgnoreCase(name))
      {
        return t;
      }
    }
    throw new IllegalArgumentException("unknown storage type: " + name);
  }
}
