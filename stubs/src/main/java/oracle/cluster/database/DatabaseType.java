// Stand-in for the cluster manager's database type.
package oracle.cluster.database;

import oracle.cluster.util.EnumConstNotFoundException;

public enum DatabaseType
{
  SIDB, RAC, RACOneNode;

  // Names compare without regard to case.
  public static DatabaseType getEnumMember(String name) throws EnumConstNotFoundException
  {
    for (DatabaseType t : values())
    {
      if (name != null && t.name().equalsIgnoreCase(name.trim()))
      {
        return t;
      }
    }
    throw new EnumConstNotFoundException("unknown database type \"" + name + "\"");
  }
}
