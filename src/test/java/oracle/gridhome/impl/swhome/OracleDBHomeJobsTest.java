/*
 * Exercises OracleDBHome operations against the cluster state files from DBHomeFixture. Each test
 * seeds databases or inventory records, calls the API, and compares the helper.log command lines
 * ("node user command home args"), the updated state files, console and trace output, and
 * exception messages. A new fixture per test keeps the system properties and stream redirection
 * scoped to that test. Some tests cast to OracleDBHomeImpl or SoftwareHomeImpl to reach methods
 * the interface lacks.
 */
package oracle.gridhome.impl.swhome;

import static oracle.gridhome.impl.swhome.DBHomeFixture.ME;
import static oracle.gridhome.impl.swhome.DBHomeFixture.dbHome;
import static oracle.gridhome.impl.swhome.DBHomeFixture.v;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import oracle.gridhome.repository.StorageType;
import oracle.gridhome.swhome.OracleDBHome;
import oracle.gridhome.swhome.PatchHomeException;
import oracle.gridhome.swhome.SoftwareHomeException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The database-home API on the stand-in cluster, one test per area. */
class OracleDBHomeJobsTest
{
  @TempDir
  Path tmp;
  DBHomeFixture f;

  @BeforeEach
  void setUp() throws Exception
  {
    f = new DBHomeFixture(tmp);
  }

  @AfterEach
  void tearDown()
  {
    f.close();
  }

  @Test
  void createListAndDeleteDatabases() throws Exception
  {
    String h1 = f.home("h1", "12.1.0.2.0");
    // idle lives in h1 and is stopped; far lives in another home and is running.
    f.props("databases", "idle.home=" + h1, "idle.running=false", "far.home=/u01/far",
            "far.running=true");
    OracleDBHome home = dbHome();
    // The node list and RAC type give one instance per node: orcl1@node1, orcl2@node2.
    home.setNodelist("node1,node2");
    home.setDatabaseType("RAC");
    home.createDatabase(h1, "orcl", ME, v("12.1.0.2.0"));
    String line = f.log().get(0);
    assertTrue(line.startsWith("node1 " + ME + " GH_DBCA " + h1 + " -createDatabase -silent "
      + "-gdbName orcl -templateName " + h1 + "/assistants/dbca/templates/General_Purpose.dbc "
      + "-responseFile "), line);
    // The path after -responseFile is pulled out so the test can check that dbca's response file
    // was removed.
    String rsp = line.split("-responseFile ")[1].split(" ")[0];
    assertFalse(Files.exists(Paths.get(rsp)), "response file is deleted after dbca");
    assertTrue(f.out().contains("Starting database creation on node node1..."));
    Properties dbs = f.load("databases");
    assertEquals("RAC", dbs.getProperty("orcl.type"));
    assertEquals("orcl1@node1,orcl2@node2", dbs.getProperty("orcl.instances"));

    // Both databases of h1 are listed, but only orcl is running, since idle has running=false.
    assertEquals(List.of("idle", "orcl"), home.getDatabaseNames(h1));
    assertEquals(List.of("orcl"), home.getRunningDBList(h1, v("12.1.0.2.0")));
    // The lookup matches ORCL to orcl; a database in another home gives false, and an unknown name
    // throws PRGH-1021.
    assertTrue(home.isDBBelongsToDBHome(h1, "ORCL"));
    assertFalse(home.isDBBelongsToDBHome(h1, "far"));
    assertTrue(assertThrows(SoftwareHomeException.class, () -> home.isDBBelongsToDBHome(h1, "nodb"))
      .getMessage().startsWith("PRGH-1021 : Database nodb does not exist."));

    home.deleteDatabase(h1, "orcl", ME, v("12.1.0.2.0"));
    // The double space in the expected options must match exactly.
    assertEquals(List.of("node1 " + ME + " GH_DBCA " + h1
      + " -deleteDatabase -silent -sourceDB orcl -exitWithWarningStatus  -oui_internal "), f.log());
    assertTrue(f.out().contains("Starting database deletion..."));
    assertEquals(List.of("idle"), home.getDatabaseNames(h1));

    // node7 is not an active node, so creation fails with PRGH-1004 naming it, and no helper
    // command runs.
    home.setNodelist("node7");
    String msg = assertThrows(SoftwareHomeException.class,
      () -> home.createDatabase(h1, "db2", ME, v("12.1.0.2.0"))).getMessage();
    assertTrue(msg.startsWith("PRGH-1004 : Failed to create database db2 in the home " + h1)
      && msg.contains("node7"), msg);
    assertTrue(f.log().isEmpty());
  }

  @Test
  void deleteDatabaseOfEachKind() throws Exception
  {
    String h = f.home("h", "12.1.0.2.0");
    String h10 = f.home("h10", "10.2.0.5.0");
    // one is RAC One Node on node2, si is a single-instance database with instance si_a on node2,
    // and old10 is a 10.2 RAC database.
    f.props("databases", "one.home=" + h, "one.type=RACOneNode", "one.running=false",
            "one.nodes=node2", "one.instances=one_1@node2",
            "si.home=" + h, "si.type=SIDB", "si.running=true", "si.instances=si_a@node2",
            "old10.home=" + h10, "old10.version=10.2.0.5.0", "old10.running=false",
            "old10.instances=old101@node1,old102@node2");
    OracleDBHome home = dbHome();
    home.deleteDatabase(h, "one", ME, v("12.1.0.2.0"));
    home.deleteDatabase(h, "si", ME, v("12.1.0.2.0"));
    home.deleteDatabase(h10, "old10", ME, v("10.2.0.5.0"));
    String opt = " -exitWithWarningStatus  -oui_internal ";
    // As traced here: RAC One Node runs dbca on its node with the database name; single instance
    // passes the instance name si_a; 10.2 runs on the first instance's node and adds -sid old101
    // without the trailing options.
    assertEquals(List.of("node2 " + ME + " GH_DBCA " + h + " -deleteDatabase -silent -sourceDB one" + opt,
                         "node2 " + ME + " GH_DBCA " + h + " -deleteDatabase -silent -sourceDB si_a" + opt,
                         "node1 " + ME + " GH_DBCA " + h10
                           + " -deleteDatabase -silent -sourceDB old10 -sid old101"), f.log());
    // All three records are removed, so deleting one again throws PRGH-1021.
    assertTrue(f.load("databases").isEmpty());
    assertTrue(assertThrows(SoftwareHomeException.class,
      () -> home.deleteDatabase(h, "one", ME, v("12.1.0.2.0"))).getMessage().startsWith("PRGH-1021"));
  }

  @Test
  void removeHome() throws Exception
  {
    OracleDBHome home = dbHome();
    String hd = f.home("hd", "12.1.0.2.0");
    Files.createDirectories(Paths.get(hd, "deinstall"));
    Files.createFile(Paths.get(hd, "deinstall/deinstall"));
    f.props("inventory", hd + "=wcd");
    home.removeHome(hd, ME, "wcd", false, v("12.1.0.2.0"), StorageType.LOCAL);
    // With the attached flag false, neither a command nor any file change happens.
    assertTrue(f.log().isEmpty() && Files.exists(Paths.get(hd)), "not attached: nothing removed");
    home.removeHome(hd, ME, "wcd", true, v("12.1.0.2.0"), StorageType.NFS);
    assertEquals(1, f.log().size());
    // On NFS, removal only detaches: one command runs and the inventory entry goes, but the
    // directory stays.
    assertTrue(Files.exists(Paths.get(hd)) && f.load("inventory").isEmpty(), "NFS: detached only");
    // The home is registered again so the local removal below has something to detach.
    f.props("inventory", hd + "=wcd");
    home.removeHome(hd, ME, "wcd", true, v("12.1.0.2.0"), StorageType.LOCAL);
    String dir = hd + "/deinstall/";
    // A 12.1 local removal runs deinstall twice, first check-only into the deinstall directory and
    // then with deinstall_<working copy>.rsp; the directory is gone afterwards.
    assertEquals(List.of("node1 " + ME + " GH_DeinstallHome " + hd + " -checkonly -o " + dir,
                         "node1 " + ME + " GH_DeinstallHome " + hd + " -paramfile " + dir + "deinstall_wcd.rsp"),
                 f.log());
    assertFalse(Files.exists(Paths.get(hd)));
    assertTrue(f.load("inventory").isEmpty());

    String hx = f.home("hx", "12.1.0.2.0");
    f.props("databases", "dx.home=" + hx, "dx.instances=dx1@node1");
    // This overload takes a database name: it deletes dx through dbca and then detaches, keeping
    // the home directory.
    home.removeHome(hx, ME, "dx", "wcx", true, v("12.1.0.2.0"));
    List<String> lx = f.log();
    assertTrue(lx.get(0).contains(" GH_DBCA " + hx + " -deleteDatabase -silent -sourceDB dx ")
      && lx.get(1).contains(" GH_DETACHHOME " + hx + " -silent -detachhome"), lx.toString());
    assertTrue(f.load("databases").isEmpty() && Files.exists(Paths.get(hx)), "database deleted, home kept");

    // pre-11.2: node by node; node2 no longer finds the home and is reported, not fatal
    String h10 = f.home("h10", "10.2.0.5.0");
    home.removeHome(h10, ME, "wc10", true, v("10.2.0.5.0"), StorageType.LOCAL);
    List<String> log = f.log();
    // Four lines: detach, then isDirWritable and deleteDir for node1, then only isDirWritable for
    // node2, whose failure goes to the trace instead of being thrown.
    assertEquals(4, log.size(), log.toString());
    assertTrue(log.get(0).contains(" GH_DETACHHOME " + h10 + " -silent -detachhome"));
    assertEquals("node1 " + ME + " GH_SRVMHELPER isDirWritable node1 " + h10, log.get(1));
    assertEquals("node1 " + ME + " GH_SRVMHELPER deleteDir node1 " + h10, log.get(2));
    assertEquals("node1 " + ME + " GH_SRVMHELPER isDirWritable node2 " + h10, log.get(3));
    assertFalse(Files.exists(Paths.get(h10)));
    assertTrue(f.trace().contains("information on failed nodes:node2:"));
    // A second call on the removed home fails with PRGH-1001 and names both nodes.
    String msg = assertThrows(SoftwareHomeException.class,
      () -> home.removeHome(h10, ME, "wc10", true, v("10.2.0.5.0"), StorageType.LOCAL)).getMessage();
    assertTrue(msg.startsWith("PRGH-1001 : Failed to remove the home " + h10)
      && msg.contains("node1:") && msg.contains("node2:"), msg);
  }

  @Test
  void moveDatabasesCopyConfigAndDatapatch() throws Exception
  {
    String h1 = f.home("h1", "12.1.0.2.0");
    String h2 = f.home("h2", "12.1.0.2.0");
    String h10 = f.home("h10", "10.2.0.5.0");
    // a (running, two instances) and b live in h1, c in h2, and the 10.2 database x with two
    // instances in h10.
    f.props("databases", "a.home=" + h1, "a.running=true", "a.instances=a1@node1,a2@node2",
            "b.home=" + h1, "c.home=" + h2, "x.home=" + h10, "x.version=10.2.0.5.0",
            "x.instances=x1@node1,x2@node2");
    OracleDBHomeImpl home = (OracleDBHomeImpl) dbHome();
    home.moveWCDatabases(h1, h2, ME, null, false, v("12.1.0.2.0"));
    // From 12.1, a single moveDatabases helper call on node1 moves everything; afterwards the h1
    // records point at h2, next to c.
    assertEquals(List.of("node1 " + ME + " GH_SRVMHELPER -moveDatabases " + h1 + " " + h2 + " true"),
                 f.log());
    assertEquals(List.of("a", "b", "c"), home.getDatabaseNames(h2));
    home.moveWCDatabases(h10, h2, ME, null, false, v("10.2.0.5.0"));
    String srvctl = "node1 " + ME + " GH_SRVCTL ";
    // From 10.2, instances move one at a time: stop in the old home, then start in the new one, x1
    // before x2.
    assertEquals(List.of(srvctl + h10 + " stop instance -d x -i x1", srvctl + h2 + " start instance -d x -i x1",
                         srvctl + h10 + " stop instance -d x -i x2", srvctl + h2 + " start instance -d x -i x2"),
                 f.log());

    Files.createDirectories(Paths.get(h1, "dbs"));
    Files.writeString(Paths.get(h1, "dbs/initsalesdb0.ora"), "x");
    Files.writeString(Paths.get(h1, "dbs/initother.ora"), "y");
    Files.createDirectories(Paths.get(h1, "network/admin"));
    Files.writeString(Paths.get(h1, "network/admin/listener.ora"), "L1=(ADDRESS=x)\n");
    home.copyWCConfig(h1, h2, ME, v("12.1.0.2.0"), false, false, "salesdb01");
    List<String> log = f.log();
    // Passed salesdb01, the copyDBS command gets salesdb0, and only initsalesdb0.ora reaches h2.
    assertEquals("node1 " + ME + " GH_SRVMHELPER copyDBS " + h1 + "/dbs " + h2 + "/dbs localhost:0 salesdb0",
                 log.get(0));
    // The second command runs on node2, and the fourth merges listener.ora, whose content arrives
    // in h2 unchanged.
    assertTrue(log.get(1).startsWith("node2 ") && log.get(3).contains("mergeListenerOra"), log.toString());
    assertTrue(Files.exists(Paths.get(h2, "dbs/initsalesdb0.ora")));
    assertFalse(Files.exists(Paths.get(h2, "dbs/initother.ora")));
    assertEquals("L1=(ADDRESS=x)", Files.readString(Paths.get(h2, "network/admin/listener.ora")).trim());

    home.executeSqlPatch(h1, h2, ME, "a", v("12.1.0.2.0"));
    // datapatch runs from the new home h2 on the first instance a1; the unknown database zz fails
    // with PRGH-1009.
    assertEquals(List.of("node1 " + ME + " GH_SQLPATCH " + h2 + " -db a1"), f.log());
    assertTrue(assertThrows(PatchHomeException.class,
      () -> home.executeSqlPatch(h1, h2, ME, "zz", v("12.1.0.2.0"))).getMessage()
      .startsWith("PRGH-1009 : Failed to run the SQL patch step for database zz"));
  }

  @Test
  void patchesBugsPrereqsAndPlatform() throws Exception
  {
    // gh.patches lines read "id:bug,bug"; the ids give 19769480,20299023, while getBugNumbers
    // collects every bug after the colons in order.
    String h = f.home("h", "11.2.0.3.0", "19769480:19769480,19303936", "20299023:20299023");
    OracleDBHome home = dbHome();
    assertEquals("19769480,20299023", home.getIdPatches(h, v("11.2.0.3.0"), ME));
    assertEquals("19769480,19303936,20299023", home.getBugNumbers(h, v("11.2.0.3.0"), ME, true));
    assertEquals(List.of("node1 " + ME + " GH_SRVMHELPER getIdPatches " + h + " 11.2.0.3.0 false",
                         "node1 " + ME + " GH_SRVMHELPER getBugNumbers " + h + " 11.2.0.3.0 true"), f.log());
    // With a null user, the result is an empty string.
    assertEquals("", home.getIdPatches(h, v("11.2.0.3.0"), null));
    assertThrows(SoftwareHomeException.class, () -> home.getBugNumbers(h + "x", v("11.2.0.3.0"), ME));

    OracleDBHomeImpl impl = (OracleDBHomeImpl) home;
    // An 11.2.0.3.0 list without 13460353 is refused with PRGH-1024 naming that bug; 11.2.0.2.0
    // with it listed, and 12.1.0.2.0 with an empty list, both pass.
    String msg = assertThrows(SoftwareHomeException.class,
      () -> impl.checkPrereqBugs("11.2.0.3.0", "19769480,19303936", h, "orcl")).getMessage();
    assertEquals("PRGH-1024 : The home " + h + " of database orcl lacks the fixes for the required bugs 13460353.",
                 msg);
    impl.checkPrereqBugs("11.2.0.2.0", "1,13460353", h, "orcl");
    impl.checkPrereqBugs("12.1.0.2.0", "", h, "orcl");

    Files.createDirectories(Paths.get(h, "inventory/ContentsXML"));
    Files.writeString(Paths.get(h, "inventory/ContentsXML/oraclehomeproperties.xml"),
                      "<ORACLEHOME_INFO><GUID>1</GUID><ARU_ID>226</ARU_ID></ORACLEHOME_INFO>");
    // The platform is the ARU_ID value in oraclehomeproperties.xml; a home without that file
    // throws PRGH-1025.
    assertEquals("226", home.getPathPlatform(h));
    assertTrue(assertThrows(SoftwareHomeException.class, () -> home.getPathPlatform(tmp.toString()))
      .getMessage().startsWith("PRGH-1025 : Failed to read the platform of the home " + tmp + "/"));
  }

  @Test
  void scrapeAndProvisionHome() throws Exception
  {
    String src = f.home("src", "12.1.0.2.0");
    Files.createDirectories(Paths.get(src, "rdbms/install"));
    // install.excl lists log and *.trc, so scrapeHome leaves out log/ and a.trc but copies
    // install.excl itself.
    Files.writeString(Paths.get(src, "rdbms/install/install.excl"), "log\n*.trc\n");
    Files.createDirectories(Paths.get(src, "log"));
    Files.writeString(Paths.get(src, "log/alert.log"), "x");
    Files.writeString(Paths.get(src, "a.trc"), "x");
    OracleDBHome home = dbHome();
    String dst = tmp.resolve("dst").toString();
    home.scrapeHome(src, src, dst, "node1");
    assertTrue(Files.exists(Paths.get(dst, "assistants/dbca/templates/General_Purpose.dbc")));
    assertTrue(Files.exists(Paths.get(dst, "rdbms/install/install.excl")));
    assertFalse(Files.exists(Paths.get(dst, "log")) || Files.exists(Paths.get(dst, "a.trc")));
    Files.writeString(tmp.resolve("incl"), "gh.version\nlog\n");
    String dst2 = tmp.resolve("dst2").toString();
    ((SoftwareHomeImpl) home).scrapeHome(src, src, dst2, tmp.resolve("incl").toString(), null, "node1");
    try (var files = Files.walk(Paths.get(dst2)))
    {
      // With an include list, only gh.version and log, with its contents, are copied; the count of
      // 4 includes dst2 itself.
      assertEquals(4, files.count(), "dst2, gh.version, log, log/alert.log");
    }

    String base = tmp.resolve("base1").toString();
    OracleDBHomeImpl impl = (OracleDBHomeImpl) home;
    impl.provisionHome(dst, "node1", "wc1", base, ME, "pdb1");
    List<String> log = f.log();
    // The second line (index 1) goes unchecked; the makedir for the base covers both nodes, and
    // dbca creates pdb1 on node1 only.
    assertEquals(5, log.size(), log.toString());
    assertTrue(log.get(0).startsWith("node1 " + ME + " GH_CHOWN " + dst + " " + ME));
    assertEquals("node1 " + ME + " GH_SRVMHELPER makedir node1,node2 " + base, log.get(2));
    assertTrue(log.get(3).startsWith("node1 " + ME + " GH_Clone " + dst + "  -silent -force  ORACLE_HOME=" + dst));
    assertTrue(log.get(4).contains(" GH_DBCA " + dst + " -createDatabase") && log.get(4).endsWith(" -nodelist node1"));
    assertEquals(dst, f.load("databases").getProperty("pdb1.home"));
    String out = f.out();
    assertTrue(out.contains("Starting clone operation...") && out.contains("Clone operation completed."), out);

    impl.provisionHome(dst, "wc2", base);
    // The three-argument overload runs clone.pl directly with the home's own perl, as one command.
    assertEquals(List.of("node1 " + ME + " CloneCmdToolUtil " + dst + "/perl/bin/perl " + dst
      + "/clone/bin/clone.pl -silent -force ORACLE_HOME=" + dst + " ORACLE_HOME_NAME=wc2 ORACLE_BASE=" + base),
                 f.log());
    // A home that does not exist fails with PRGH-1000.
    assertTrue(assertThrows(SoftwareHomeException.class, () -> impl.provisionHome(tmp + "/none", "wc3", base))
      .getMessage().startsWith("PRGH-1000 : Failed to provision the home " + tmp + "/none"));
  }

  @Test
  void attachDetachCreateDirRootScriptAndClone() throws Exception
  {
    String h = f.home("h", "12.1.0.2.0");
    String other = f.home("other", "12.1.0.2.0");
    OracleDBHome home = dbHome();
    home.attachHome(h, "wc1", ME);
    assertEquals(List.of("node1 " + ME + " GH_ATTACHHOME " + h + " -attachhome -silent ORACLE_HOME=\"" + h
      + "\" CLUSTER_NODES={node1,node2} ORACLE_HOME_NAME=\"wc1\" LOCAL_NODE=\"node1\" -cfs -force"), f.log());
    assertEquals("wc1", f.load("inventory").getProperty(h));
    assertTrue(f.out().contains("Home attached to the inventory."));
    // wc1 already names h, so attaching another home under it throws; the next log() discards
    // lines from that attempt.
    assertThrows(SoftwareHomeException.class, () -> home.attachHome(other, "wc1", ME, false));
    f.log();
    home.detachHome(h, "wc1", ME, false, false);
    assertEquals(List.of("node1 " + ME + " GH_DETACHHOME " + h + " -silent -detachhome ORACLE_HOME=\"" + h
      + "\" LOCAL_NODE=\"node1\" ORACLE_HOME_NAME=\"wc1\""), f.log());
    assertTrue(f.load("inventory").isEmpty());
    f.props("inventory", other + "=wc2");
    // The two-argument detach finds the inventory entry by path alone.
    home.detachHome(other, ME);
    assertTrue(f.load("inventory").isEmpty());

    String d = tmp.resolve("base/x/y").toString();
    f.log();
    // The directory is created and a makedir runs for both nodes.
    home.createDir(ME, d);
    assertTrue(Files.isDirectory(Paths.get(d)));
    assertEquals(List.of("node1 " + ME + " GH_SRVMHELPER makedir node1,node2 " + d), f.log());

    home.executeRootScript(h);
    assertEquals(List.of("node1 " + ME + " GH_ExecRootScript " + h, "node2 " + ME + " GH_ExecRootScript " + h),
                 f.log());
    assertTrue(f.out().contains("Root script completed on the nodes [node1, node2]."));

    // The clone runs on node2 with the cluster node list and -cfs -local; the first line (index 0)
    // goes unchecked.
    home.instantiateAndRelinkFiles(h, "wc1", d, "node2", ME, v("12.1.0.2.0"));
    List<String> log = f.log();
    assertEquals("node2 " + ME + " GH_Clone " + h + "  -silent -force  ORACLE_HOME=" + h
      + " ORACLE_HOME_NAME=\"wc1\" ORACLE_BASE=\"" + d + "\" CLUSTER_NODES={node1,node2} -cfs -local", log.get(1));
    // The base lies under the file gh.version, so it cannot be a directory; the call throws before
    // any clone runs.
    String bad = h + "/gh.version/base";
    assertThrows(SoftwareHomeException.class,
      () -> home.instantiateAndRelinkFiles(h, "wc1", bad, "node2", ME, v("12.1.0.2.0")));
    assertTrue(f.log().stream().noneMatch(l -> l.contains("GH_Clone")), "no clone without ORACLE_BASE");
  }
}
