/*
 * Drives provHome to create databases on a two-node cluster. It checks the dbca command, the
 * response file traced before dbca runs, and the database and pool state recorded afterwards. The
 * fixture registers image img1 with a template under tmpl, a complete working copy wc1 holding the
 * default General_Purpose template, an unmarked wcp, a disk group DATA and a pool p0 on n2.
 * Asserts read the command log, the trace through rsp(), and stateOf("databases") and
 * stateOf("pools").
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Databases created by provHome. The dbca response file is deleted after dbca ran, so its
 * content is read from the trace, which prints it before dbca runs.
 */
class GhsCreateDatabaseTest extends GhsTestBase
{
  /**
   * Home of image img1, which holds the tmpl/x.dbc template.
   */
  private Path img;
  /**
   * Home of working copy wc1, which holds the default dbca template.
   */
  private Path wcHome;

  @BeforeEach
  void cluster() throws Exception
  {
    // Tracing must be on, or rsp() finds no response file content and every key check fails.
    System.setProperty("gh.trace", "true");
    state("cluster", "activeNodes=n1,n2", "localNode=n1", "diskGroups=DATA");
    state("pools", "p0.nodes=n2");
    repo("sites", "cluster", "crsUser=" + me);
    img = home("img1", "12.1.0.2.0");
    Files.createDirectories(img.resolve("tmpl"));
    Files.writeString(img.resolve("tmpl/x.dbc"), "template");
    repo("images", "img1", "type=ORACLEDBSOFTWARE", "version=12.1.0.2.0", "home=" + img);
    wcHome = home("wc1", "12.1.0.2.0");
    Files.createDirectories(wcHome.resolve("assistants/dbca/templates"));
    Files.writeString(wcHome.resolve("assistants/dbca/templates/General_Purpose.dbc"), "t");
    repo("workingcopies", "wc1", "image=img1", "owner=" + me, "home=" + wcHome, "complete=true");
    repo("workingcopies", "wcp", "image=img1", "owner=" + me, "home=" + home("wcp", null));
  }

  /** The response file as traced by the last dbca run. */
  private String rsp()
  {
    // The text runs from the first trace marker to the end. It is empty when the marker is
    // missing, so the contains checks fail instead of throwing.
    String t = text(err);
    int i = t.indexOf("The content of responseFile");
    return i < 0 ? "" : t.substring(i);
  }

  @Test
  void provisioningCreatesTheDatabaseTheOptionsDescribe() throws Exception
  {
    Path dbf = tmp.resolve("dbfiles");
    // defaultdbfileset=TRUE lets -dbfile name a directory that does not exist yet; the makedir
    // step creates it. Compare db3 below, which fails without this flag.
    ghs().provHome("{ghopuid=1, username=" + me + ", defaultdbfileset=TRUE}",
                   "-workingcopy wcp -image img1 -oraclebase " + tmp.resolve("ob") +
                   " -dbname orcl -node n1 -dbtype RAC -dbtemplate img1:tmpl/x.dbc" +
                   " -containerdb -pdbprefix pdb -pdbcount 3 -dbfile " + dbf);
    List<String> log = log();
    List<String> c = cmds(log);
    // From GH_ATTACHHOME on, the order is attach, makedir, then dbca, so the data file directory
    // exists before dbca runs.
    assertEquals(List.of("GH_ATTACHHOME", "GH_SRVMHELPER makedir", "GH_DBCA"),
                 c.subList(c.indexOf("GH_ATTACHHOME"), c.size()));
    // This reads the log line at the same index as its command. makedir runs across both active
    // nodes n1,n2 with the data file path.
    assertTrue(log.get(c.size() - 2).endsWith(" n1,n2 " + dbf) && Files.isDirectory(dbf));
    String dbca = log.get(c.size() - 1);
    // dbca runs on n1, the node given by -node, and "img1:tmpl/x.dbc" resolves to a path inside
    // the image home.
    assertTrue(dbca.startsWith("n1 ") && dbca.contains("-templateName " + img + "/tmpl/x.dbc"), dbca);
    String r = rsp();
    // An admin-managed RAC database: NODELIST comes from -node, and no POLICYMANAGED key is
    // written.
    for (String key : new String[] { "DATAFILEDESTINATION = \"" + dbf + "\"", "DATABASECONFTYPE = \"RAC\"",
                                     "CREATEASCONTAINERDATABASE = \"true\"", "NUMBEROFPDBS = \"3\"",
                                     "PDBNAME = \"pdb\"", "NODELIST = \"n1\"" })
      assertTrue(r.contains(key), key);
    assertFalse(r.contains("POLICYMANAGED"));
    // The first trace line is the 27-character marker, one more character, then the response file
    // path. After dbca that file must no longer exist.
    assertFalse(Files.exists(Path.of(r.substring(28, r.indexOf('\n')).trim())), "response file is deleted");
    Properties dbs = stateOf("databases");
    assertEquals(tmp.resolve("wcp").toString(), dbs.getProperty("orcl.home"));
    assertEquals("n1", dbs.getProperty("orcl.nodes"));
    assertEquals("true", read(base.resolve("repository/workingcopies/wcp.properties")).getProperty("complete"));
  }

  @Test
  void addDatabaseNeedsACompleteWorkingCopyAndShapesTheResponseFile() throws Exception
  {
    String p = "{ghopuid=2, username=" + me + "}";
    // The unmarked wcp is refused with PRGO-1192 before any helper command runs.
    Exception e = assertThrows(OperationException.class,
        () -> ghs().provHome(p, "-workingcopy wcp -dbname dbx", true));
    assertEquals("PRGO-1192 : failed to create database \"dbx\" because the specified working copy was not created properly",
                 e.getMessage());
    assertTrue(log().isEmpty());

    // policy managed in a new pool, files in a disk group, the home's default template
    ghs().provHome(p, "-workingcopy wc1 -dbname db1 -newpool p1 -cardinality 2 -dbfile DATA", true);
    String r = rsp();
    for (String key : new String[] { "POLICYMANAGED = \"true\"", "SERVERPOOLNAME = \"p1\"", "CREATESERVERPOOL = \"true\"",
                                     "CARDINALITY = 2", "STORAGETYPE = \"ASM\"", "DISKGROUPNAME = \"DATA\"" })
      assertTrue(r.contains(key), key);
    assertFalse(r.contains("NODELIST") || r.contains("DATABASECONFTYPE"));
    // With no -dbtemplate, dbca uses the General_Purpose template of the working copy home.
    assertTrue(find(log(), "GH_DBCA").contains(
        "-templateName " + wcHome + "/assistants/dbca/templates/General_Purpose.dbc"));
    // The new pool p1 and database db1 both span n1 and n2.
    assertEquals("n1,n2", stateOf("databases").getProperty("db1.nodes"));
    assertEquals("n1,n2", stateOf("pools").getProperty("p1.nodes"));

    // single instance in an existing pool, a container database from a prefix alone, a template path
    ghs().provHome(p, "-workingcopy wc1 -dbname db2 -serverpool p0 -dbtype SIDB -pdbprefix pp -dbtemplate " +
                   img.resolve("tmpl/x.dbc"), true);
    r = rsp();
    for (String key : new String[] { "SERVERPOOLNAME = \"p0\"", "DATABASECONFTYPE = \"SINGLE\"",
                                     "CREATEASCONTAINERDATABASE = \"true\"", "NUMBEROFPDBS = \"1\"", "PDBNAME = \"pp\"" })
      assertTrue(r.contains(key), key);
    assertFalse(r.contains("CREATESERVERPOOL"));
    String dbca = find(log(), "GH_DBCA");
    assertTrue(dbca.startsWith("n2 ") && dbca.contains("-templateName " + img + "/tmpl/x.dbc"), dbca);
    assertEquals("SIDB", stateOf("databases").getProperty("db2.type"));

    // a -dbfile that is neither a directory nor a disk group (DEFAULTDBFILESET not set)
    assertThrows(Exception.class,
        () -> ghs().provHome(p, "-workingcopy wc1 -dbname db3 -dbfile " + tmp.resolve("nodir"), true));
    assertNull(find(log(), "GH_DBCA"));
    assertNull(stateOf("databases").getProperty("db3.home"));
  }
}
