package oracle.cluster.gridhome.client;

/**
 * The user's options; an option is typed as "-" followed by its string form.
 */
public enum GridHomeOption
{
  WORKINGCOPY, NEWWORKINGCOPY, OLDWORKINGCOPY, IMAGE, USER, CLIENT, DBNAME, ORACLEBASE,
  DBTEMPLATE, DBFILE, DBTYPE, CARDINALITY, NODE, SERVERPOOL, NEWPOOL, PQPOOL, NEWPQPOOL,
  PQCARDINALITY, CONTAINERDB, PDB_PREFIX, PDB_COUNT, NONROLLING;

  /**
   * The name in lower case without underscores (PDB_PREFIX -> pdbprefix).
   */
  @Override
  public String toString()
  {
    return name().replace("_", "").toLowerCase();
  }

  /**
   * True for an option that takes no value.
   */
  public boolean isFlag()
  {
    return this == NONROLLING || this == CONTAINERDB;
  }
}
