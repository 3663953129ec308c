/*
 * Declares what a database home adds to a plain software home. This covers the provisioning steps
 * (cloning and relinking, the root script, attaching to and detaching from the inventory,
 * ownership changes, directory creation). It also covers creating, deleting and looking up
 * databases, listing cluster nodes and running databases, and querying the patches and bug numbers
 * in a home. The setters take plain strings, flags and counts that describe the database to
 * create; of them, only setdbpath and settemplatepath declare SoftwareHomeException. Every other
 * operation declares SoftwareHomeException as well.
 */
package oracle.gridhome.swhome;

import java.util.List;

import oracle.gridhome.repository.StorageType;
import oracle.ops.mgmt.cluster.Version;

/**
 * A database software home: clone, root script, attach and detach, databases through dbca,
 * patch queries. The setters configure the next dbca response file.
 */
public interface OracleDBHome extends SoftwareHome
{
  void setNodelist(String nodes);

  /**
   * One of only two setters that can fail, so callers must handle SoftwareHomeException when they
   * configure the path, not only when the database is created.
   */
  void setdbpath(String dbpath) throws SoftwareHomeException;

  void setsrvpool(String srvpool);

  void setCardinality(String cardinality);

  void setnewpool(String newpool);

  void setpqpool(String pqpool);

  void setpqCardinality(String pqcardinality);

  void setnewpqpool(String newpqpool);

  void settemplatepath(String dbtemplatepath) throws SoftwareHomeException;

  void setDatabaseType(String dbType);

  void setcontainerdb(boolean containerdb);

  void setpdbprefix(String pdbprefix);

  void setnumpdb(int numpdb);

  void changeOwner(String path, String user) throws SoftwareHomeException;

  void scrapeHome(String oracleHome, String sourceHome, String destHome, String nodeName)
    throws SoftwareHomeException;

  /**
   * The two removeHome overloads differ in their tail: this one takes the working copy's
   * StorageType, the next takes a database name and no storage type. Both take the
   * isAttachHomeSuccess flag and the working copy's version.
   */
  void removeHome(String oracleHome, String userName, String wcName,
                  boolean isAttachHomeSuccess, Version wcver, StorageType stType)
    throws SoftwareHomeException;

  void removeHome(String oracleHome, String userName, String dbname, String wcName,
                  boolean isAttachHomeSuccess, Version wcver)
    throws SoftwareHomeException;

  void deleteHome(String oracleHome, String wcName, String userName, Version wcver)
    throws SoftwareHomeException;

  void createDatabase(String sourceHome, String gdbName, String tempName, String hostname,
                      String responseFile, String username, Version dbver)
    throws SoftwareHomeException;

  void createDatabase(String oracleHome, String dbname, String user, Version dbver)
    throws SoftwareHomeException;

  void instantiateAndRelinkFiles(String oracleHome, String destHomeName, String destHomeBase,
                                 String destHost, String userName, Version imver)
    throws SoftwareHomeException;

  /**
   * Same as the previous overload with isSharedHome added before the image version; both name the
   * destination by home name, base and host.
   */
  void instantiateAndRelinkFiles(String oracleHome, String destHomeName, String destHomeBase,
                                 String destHost, String userName, boolean isSharedHome,
                                 Version imver)
    throws SoftwareHomeException;

  void executeRootScript(String oracleHome) throws SoftwareHomeException;

  void attachHome(String oracleHome, String wcName, String userName)
    throws SoftwareHomeException;

  void attachHome(String oracleHome, String wcName, String userName, boolean isShared)
    throws SoftwareHomeException;

  void detachHome(String oracleHome, String wcName, String userName, boolean isAddWC,
                  boolean detachGlobally)
    throws SoftwareHomeException;

  void detachHome(String sourceHome, String username) throws SoftwareHomeException;

  void createDir(String userName, String directoryPath) throws SoftwareHomeException;

  void deleteDatabase(String sourceHome, String gdbName, String username, Version dbVer)
    throws SoftwareHomeException;

  String[] getClusterNodes() throws SoftwareHomeException;

  List<String> getRunningDBList(String dbHome, Version dbVer) throws SoftwareHomeException;

  List<String> getDatabaseNames(String dbHome) throws SoftwareHomeException;

  /**
   * getIdPatches and getBugNumbers each come as a pair, the longer form adding createInvLoc; all
   * four return their answer as a single String rather than a list.
   */
  String getIdPatches(String homePath, Version dbVersion, String homeOwner)
    throws SoftwareHomeException;

  String getIdPatches(String homePath, Version dbVersion, String homeOwner,
                      boolean createInvLoc)
    throws SoftwareHomeException;

  String getBugNumbers(String homePath, Version dbVersion, String homeOwner)
    throws SoftwareHomeException;

  String getBugNumbers(String homePath, Version dbVersion, String homeOwner,
                       boolean createInvLoc)
    throws SoftwareHomeException;

  boolean isDBBelongsToDBHome(String dbHome, String gdbName) throws SoftwareHomeException;

  String getPathPlatform(String home) throws SoftwareHomeException;
}
