/*
 * Exercises the database-home API against the helper commands of the cluster fixture. Each test
 * shapes an OracleDBHome and calls createDatabase, instantiateAndRelinkFiles, executeSqlPatch or
 * moveWCDatabases. It then checks the dbca response-file lines, the helper commands logged per
 * node, the printed output, and the databases and pools property files the helpers keep. A fresh
 * DBHomeFixture over a temporary directory is built before each test and closed after it, and its
 * log and trace are read between steps.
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
import java.util.List;
import java.util.Properties;

import oracle.gridhome.swhome.OracleDBHome;
import oracle.gridhome.swhome.PatchHomeException;
import oracle.gridhome.swhome.SoftwareHomeException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the database-home API rests on: dbca response file per shape, version gates, PRGH-1013, dbca warnings. */
class OracleDBHomeRulesTest
{
  @TempDir
  Path tmp;
  /**
   * Rebuilt over the fresh temporary directory before each test and closed after it, so no test
   * sees another's homes, databases or pools.
   */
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

  /** Creates the database and returns the [CREATEDATABASE] lines of the response file dbca got. */
  private List<String> create(OracleDBHome home, String h, String db, String ver) throws Exception
  {
    // The trace is read once before createDatabase so that the text read after it holds this
    // creation's response file rather than one from an earlier create in the same test.
    f.trace();
    home.createDatabase(h, db, ME, v(ver));
    String t = f.trace();
    // Everything after the first [CREATEDATABASE] header, trimmed, is the section body; a blank
    // line (two line breaks in a row) ends it, and the rest is split into lines, so "A = 1\nB =
    // 2\n\n[X]" yields [A = 1, B = 2].
    String body = t.substring(t.indexOf("[CREATEDATABASE]") + "[CREATEDATABASE]".length()).trim();
    return List.of(body.split("\\R\\R")[0].split("\\R"));
  }

  /**
   * Either argument may be null: with type null the response file carries no DATABASECONFTYPE line
   * (see cdb below), and with nodes null the tests place the database through a server pool
   * instead.
   */
  private static OracleDBHome shaped(String type, String nodes)
  {
    OracleDBHome home = dbHome();
    home.setDatabaseType(type);
    home.setNodelist(nodes);
    return home;
  }

  @Test
  void responseFileForEachDatabaseShape() throws Exception
  {
    String h = f.home("h", "12.1.0.2.0");
    String v = "12.1.0.2.0";
    // Admin-managed RAC: a node list plus a file-system dbpath give DATAFILEDESTINATION, the RAC
    // type and a NODELIST, and the node list is also recorded as the database's nodes.
    OracleDBHome admin = shaped("RAC", "node1,node2");
    admin.setdbpath(tmp.toString());
    assertEquals(List.of("DATAFILEDESTINATION = \"" + tmp + "\"", "DATABASECONFTYPE = \"RAC\"",
                         "NODELIST = \"node1,node2\""), create(admin, h, "adm", v));
    assertEquals("node1,node2", f.load("databases").getProperty("adm.nodes"));

    // Policy-managed RAC: no node list, a disk-group name as dbpath (hence ASM storage) and a new
    // pool of cardinality 1 that dbca is told to create; CARDINALITY is the one value written
    // without quotes.
    OracleDBHome policy = shaped("RAC", null);
    policy.setdbpath("DATA");
    policy.setnewpool("pool2");
    policy.setCardinality("1");
    policy.setnewpqpool("pq1");
    policy.setpqCardinality("1");
    assertEquals(List.of("STORAGETYPE = \"ASM\"", "DISKGROUPNAME = \"DATA\"", "DATABASECONFTYPE = \"RAC\"",
                         "POLICYMANAGED = \"true\"", "SERVERPOOLNAME = \"pool2\"", "CREATESERVERPOOL = \"true\"",
                         "CARDINALITY = 1"), create(policy, h, "pol", v));
    Properties pools = f.load("pools");
    // With one node each, the new pool takes node1 and the PQ pool node2, and the PQ pool is
    // stored on the database as pqPools while no PQ line reaches the dbca response file.
    assertEquals("node1", pools.getProperty("pool2.nodes"));
    assertEquals("node2", pools.getProperty("pq1.nodes"));
    assertEquals("pq1", f.load("databases").getProperty("pol.pqPools"));
    assertThrows(SoftwareHomeException.class, () -> policy.setdbpath("NODG"));

    // RAC One Node: the conf type is RACONENODE and the service name is the database name plus
    // _svc, so "one" gives one_svc.
    assertEquals(List.of("DATABASECONFTYPE = \"RACONENODE\"", "RACOneNodeServiceName = \"one_svc\"",
                         "NODELIST = \"node2\""), create(shaped("RACOneNode", "node2"), h, "one", v));
    assertTrue(f.log().get(2).startsWith("node2 " + ME + " GH_DBCA "), "dbca runs on the first listed node");

    // Seeds an existing pool on node2, so the single-instance database below names that pool
    // without CREATESERVERPOOL or CARDINALITY and runs on node2.
    f.props("pools", "pool1.nodes=node2");
    OracleDBHome si = shaped("SIDB", null);
    si.setsrvpool("pool1");
    assertEquals(List.of("DATABASECONFTYPE = \"SINGLE\"", "POLICYMANAGED = \"true\"", "SERVERPOOLNAME = \"pool1\""),
                 create(si, h, "si", v));
    assertTrue(f.log().get(0).startsWith("node2 " + ME + " GH_DBCA "), "dbca runs on the pool's first node");
    assertTrue(f.out().contains("Starting database creation on node node2..."));
    assertEquals(List.of("DATABASECONFTYPE = \"SINGLE\""), create(shaped("SIDB", "node1"), h, "si1", v),
                 "a single instance gets no NODELIST");

    // With no type set, only the container options and the node list are written: NUMBEROFPDBS is
    // quoted and PDBNAME is the prefix.
    OracleDBHome cdb = shaped(null, "node1");
    cdb.setcontainerdb(true);
    cdb.setpdbprefix("pdb");
    cdb.setnumpdb(2);
    assertEquals(List.of("CREATEASCONTAINERDATABASE = \"true\"",
                         "NUMBEROFPDBS = \"2\"", "PDBNAME = \"pdb\"", "NODELIST = \"node1\""),
                 create(cdb, h, "cdb", v));

    // Instance names come from the helper's records: RAC One Node gets the SID plus _1 (one_1) and
    // a single instance the bare SID (si), each on the database's first node.
    Properties dbs = f.load("databases");
    assertEquals("RACOneNode|one_1@node2|SIDB|si@node2", dbs.getProperty("one.type") + "|"
      + dbs.getProperty("one.instances") + "|" + dbs.getProperty("si.type") + "|" + dbs.getProperty("si.instances"));
  }

  @Test
  void versionGatesChangeDbcaCloneAndDatapatch() throws Exception
  {
    String h10 = f.home("h10", "10.2.0.5.0");
    String h11 = f.home("h11", "11.2.0.4.0", "1:1");
    String h11b = f.home("h11b", "11.2.0.4.0", "1:1", "2:2,3");
    String h121 = f.home("h121", "12.1.0.1.0");
    OracleDBHome pre112 = shaped("RACOneNode", "node1");
    pre112.setcontainerdb(true);
    pre112.setpdbprefix("p");
    pre112.setnumpdb(1);
    assertEquals(List.of("RACONENODE = \"true\"", "RACOneNodeServiceName = \"o10_svc\"", "NODELIST = \"node1\""),
                 create(pre112, h10, "o10", "10.2.0.5.0"));
    assertTrue(f.log().get(0).endsWith(".rsp"), "pre-11.2: no dbca options");
    assertEquals("RACOneNode", f.load("databases").getProperty("o10.type"));

    List<String> rsp = create(pre112, h121, "o121", "12.1.0.1.0");
    assertEquals(List.of("RACONENODE = \"true\"", "RACOneNodeServiceName = \"o121_svc\"",
                         "CREATEASCONTAINERDATABASE = \"true\"", "NUMBEROFPDBS = \"1\"", "PDBNAME = \"p\"",
                         "NODELIST = \"node1\""), rsp);
    assertTrue(f.log().get(0).endsWith(".rsp -oui_internal "), "pre-12.1.0.2: no -exitWithWarningStatus");

    OracleDBHome home = dbHome();
    home.instantiateAndRelinkFiles(h10, "wc", h10, null, ME, false, v("10.2.0.5.0"));
    home.instantiateAndRelinkFiles(h11, "wc", h11, null, ME, false, v("11.2.0.4.0"));
    home.instantiateAndRelinkFiles(h121, "wc", h121, null, ME, false, v("12.1.0.1.0"));
    List<String> log = f.log();
    // The clone commands of the three calls sit at entries 1, 3 and 5: the 10.2 line has a colon
    // after the home path, 11.2 drops it, and 12.1 adds -force.
    assertTrue(log.get(1).startsWith("node1 " + ME + " GH_Clone " + h10 + ":  -silent ORACLE_HOME="), log.get(1));
    assertTrue(log.get(3).startsWith("node1 " + ME + " GH_Clone " + h11 + "  -silent ORACLE_HOME="), log.get(3));
    assertTrue(log.get(5).startsWith("node1 " + ME + " GH_Clone " + h121 + "  -silent -force  ORACLE_HOME="));
    assertFalse(log.get(5).contains("-cfs"), "not shared: no -cfs");

    // pre-12c: no datapatch; the homes' patches are compared instead
    f.props("databases", "d11.home=" + h11, "d11.running=true", "d11.instances=d111@node1");
    String msg = assertThrows(PatchHomeException.class,
      () -> ((OracleDBHomeImpl) home).executeSqlPatch(h11, h11b, ME, "d11", v("11.2.0.4.0"))).getMessage();
    assertEquals("PRGH-1013 : The home " + h11b + " on cluster cluster has the patches 2 that the current home"
      + " of database d11 lacks; the SQL changes of these patches must be applied manually.", msg);
    ((OracleDBHomeImpl) home).executeSqlPatch(h11b, h11, ME, "d11", v("11.2.0.3.0"));
    assertEquals(List.of("node1 " + ME + " GH_SRVMHELPER getDeltaPatchesLspatches " + h11b + " " + h11,
                         "node1 " + ME + " GH_SRVMHELPER getDeltaPatchesLsinventory " + h11 + " " + h11b), f.log());
    ((OracleDBHomeImpl) home).executeSqlPatch(h11, h11b, ME, "d11", v("12.1.0.1.0"));
    assertEquals(List.of("node1 " + ME + " GH_SQLPATCH " + h11b + " -db d111"), f.log());
  }

  @Test
  void prgh1013InMoveWCDatabases() throws Exception
  {
    // same has the patch set of h10, and more adds patch 2.
    String h10 = f.home("h10", "10.2.0.5.0", "1:1");
    String same = f.home("same", "10.2.0.5.0", "1:1");
    String more = f.home("more", "10.2.0.5.0", "1:1", "2:2");
    // No stand-in move fails with PRGH-1013 by itself: the failing database's name carries the text
    // into the failure (an 11.1 database is not configured for the 10.2 release).
    f.props("databases", "PRGH-1013.home=" + h10, "PRGH-1013.version=11.1.0.7.0",
            "PRGH-1013.instances=p1@node1", "a10.home=" + h10, "a10.version=10.2.0.5.0",
            "a10.instances=a101@node1");
    OracleDBHomeImpl home = (OracleDBHomeImpl) dbHome();
    // The move to same goes ahead although the 11.1 database fails: only a10 is stopped in h10,
    // started in same and then checked with the delta same minus h10, which is empty.
    home.moveWCDatabases(h10, same, ME, null, false, v("10.2.0.5.0"));
    assertEquals(List.of("node1 " + ME + " GH_SRVCTL " + h10 + " stop instance -d a10 -i a101",
                         "node1 " + ME + " GH_SRVCTL " + same + " start instance -d a10 -i a101",
                         "node1 " + ME + " GH_SRVMHELPER getDeltaPatchesLsinventory " + same + " " + h10),
                 f.log());

    // Towards more the delta is patch 2, and the message names both databases of h10, joined by a
    // comma.
    String msg = assertThrows(SoftwareHomeException.class,
      () -> home.moveWCDatabases(h10, more, ME, null, false, v("10.2.0.5.0"))).getMessage();
    assertTrue(msg.contains("PRGH-1013 : The home " + more + " on cluster cluster has the patches 2 that the"
      + " current home of database PRGH-1013,a10 lacks"), msg);

    // Now the database named PRGH-1013 matches 10.2 and the 11.1 database is a0, whose failure
    // text does not contain PRGH-1013.
    f.props("databases", "PRGH-1013.version=10.2.0.5.0", "a0.home=" + h10, "a0.version=11.1.0.7.0");
    // Called only to empty the command log, so the check below sees this move's commands alone.
    f.log();
    msg = assertThrows(SoftwareHomeException.class,
      () -> home.moveWCDatabases(h10, same, ME, null, false, v("10.2.0.5.0"))).getMessage();
    assertTrue(msg.startsWith("PRGH-1006 : Failed to move database a0 to the home " + same), msg);
    assertTrue(f.log().stream().noneMatch(l -> l.contains("-d a10")), "any other failure stops the move");
  }

  @Test
  void dbcaWarningIsProgressNotFailure() throws Exception
  {
    String h = f.home("h", "12.1.0.2.0");
    Path t = tmp.resolve("tmpl");
    Files.createDirectories(t);
    Files.writeString(t.resolve("x.dbc"), "<DatafileJar>x.dfb</DatafileJar>");
    OracleDBHome home = shaped("RAC", "node1");
    home.settemplatepath(t.resolve("x.dbc").toString());
    home.setnewpqpool("pq9");
    home.setpqCardinality("1");
    home.createDatabase(h, "w1", ME, v("12.1.0.2.0"));
    String out = f.out();
    assertTrue(out.contains("PRGH-1005 : The database tool reported warnings for database w1 in the home " + h
      + ": DBCA: datafile jar " + t.resolve("x.dfb") + " of template"), out);
    // The warning does not end the run: the database is recorded in h and its PQ pool is still
    // set.
    Properties dbs = f.load("databases");
    assertEquals(h, dbs.getProperty("w1.home"));
    assertEquals("pq9", dbs.getProperty("w1.pqPools"), "PQ pools are set after a warning");

    home.setnewpqpool(null);
    home.setpqCardinality(null);
    home.createDatabase(h, "w2", ME, v("12.1.0.1.0"));
    assertFalse(f.out().contains("PRGH-1005"), "before 12.1.0.2 dbca is not asked for a warning status");
    // With the jar present, dbca is pointed at the template's directory through
    // -datafileJarLocation and finds it, so there is no warning.
    Files.writeString(t.resolve("x.dfb"), "jar");
    f.log();
    home.createDatabase(h, "w3", ME, v("12.1.0.2.0"));
    assertTrue(f.log().get(0).contains("-datafileJarLocation " + t));
    assertFalse(f.out().contains("PRGH-1005"));

    // A missing template is a dbca failure, reported as PRGH-1004 carrying dbca's text, and no
    // database entry is written.
    home.settemplatepath(t + "/none.dbc");
    String msg = assertThrows(SoftwareHomeException.class,
      () -> home.createDatabase(h, "w4", ME, v("12.1.0.2.0"))).getMessage();
    assertTrue(msg.startsWith("PRGH-1004 : Failed to create database w4 in the home " + h)
      && msg.contains("DBCA: template " + t + "/none.dbc does not exist"), msg);
    assertFalse(f.load("databases").containsKey("w4.home"));
  }
}
