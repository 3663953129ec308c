/*
 * Drives moveDatabase from working copy wc1 (home src) to wc2 (home dst, which carries the extra
 * entry 202). It checks the helper commands issued, the databases state and the DATABASE_MOVE
 * checkpoint. 12c databases move through the helper and then get datapatch. Pre-12c moves also go
 * through a patch comparison that refuses new patches in dst. Pre-11.2 databases move through
 * srvctl, per instance when rolling and per database with -nonrolling. The checkpoint root is
 * "wc1_wc2", or "wc1_wc2_<db>" with -dbname; it is deleted on success, and in most cases kept
 * after a failure so a rerun can resume.
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oracle.gridhome.swhome.PatchHomeException;

class GhsMoveDatabaseTest extends GhsTestBase
{
  /**
   * Home of wc1, holding dbs/initorcl.ora for the copyDBS step.
   */
  private Path src;
  /**
   * Home of wc2, the destination of every move here.
   */
  private Path dst;

  @BeforeEach
  void homes() throws Exception
  {
    state("cluster", "activeNodes=n1,n2", "localNode=n1");
    src = home("src", "12.1.0.2.0", "101:1");
    dst = home("dst", "12.1.0.2.0", "101:1", "202:2");
    Files.writeString(src.resolve("dbs/initorcl.ora"), "x");
    repo("workingcopies", "wc1", "image=i", "home=" + src);
    repo("workingcopies", "wc2", "image=i", "home=" + dst);
  }

  /**
   * Builds the four databases-state entries for one database; instances are given as name@node
   * pairs.
   */
  private String[] db(String name, String version, String home, String inst)
  {
    return new String[] { name + ".home=" + home, name + ".version=" + version,
                          name + ".running=true", name + ".instances=" + inst };
  }

  /**
   * Every move goes from wc1 to wc2 with ghopuid 4. opts is appended to the args, and ver is
   * passed last as the source version.
   */
  private void move(String opts, String ver) throws Exception
  {
    ghs().moveDatabase("{ghopuid=4}", "-oldworkingcopy wc1 -newworkingcopy wc2" + opts,
                       src.toString(), dst.toString(), me, ver);
  }

  @Test
  void movesOne12cDatabaseWithDatapatchAndDeletesItsCheckpoint() throws Exception
  {
    // One 12c database: a sharedness check, two copyDBS calls, one -move1Database, then datapatch.
    // The init file ends up in dst and the state points at dst.
    state("databases", db("orcl", "12.1.0.2.0", src.toString(), "orcl1@n1,orcl2@n2"));
    move(" -dbname orcl", "12.1.0.2.0");
    List<String> c = cmds(log());
    assertEquals(List.of("GH_SRVMHELPER isSharedPath", "GH_SRVMHELPER copyDBS", "GH_SRVMHELPER copyDBS",
                         "GH_SRVMHELPER -move1Database", "GH_SQLPATCH"), c);
    assertTrue(Files.exists(dst.resolve("dbs/initorcl.ora")));
    assertTrue(text(out).contains("starting to move the following databases: \"orcl\""));
    assertEquals(dst.toString(), stateOf("databases").getProperty("orcl.home"));
    // the new home's extra patch 202 is applied by datapatch, not refused
    assertFalse(Files.exists(ckpt("wc1_wc2_orcl")));
  }

  @Test
  void movesAll12cDatabasesInOneHelperCall() throws Exception
  {
    String[] a = db("orcl", "12.1.0.2.0", src.toString(), "orcl1@n1");
    String[] b = db("db2", "12.1.0.2.0", src.toString(), "db21@n2");
    String[] o = db("db3", "12.1.0.2.0", "/u01/other", "db31@n1");
    // db3 lives in another home, so only orcl and db2 move: in one -moveDatabases call, followed
    // by one GH_SQLPATCH per moved database.
    state("databases", a[0], a[1], a[2], a[3], b[0], b[1], b[2], b[3], o[0], o[1], o[2], o[3]);
    move(" -nonrolling", "12.1.0.2.0");
    List<String> log = log();
    assertEquals(List.of("GH_SRVMHELPER isSharedPath", "GH_SRVMHELPER copyDBS", "GH_SRVMHELPER copyDBS",
                         "GH_SRVMHELPER -moveDatabases", "GH_SQLPATCH", "GH_SQLPATCH"), cmds(log));
    // The helper call ends with the source home, the destination home and "false".
    assertTrue(find(log, "-moveDatabases").endsWith(src + " " + dst + " false"));
    // Datapatch runs on the node of each database's instance, so db21 uses n2 and orcl1 uses n1.
    assertTrue(find(log, "-db db21").startsWith("n2 ") && find(log, "-db orcl1").startsWith("n1 "));
    assertTrue(text(out).contains("starting to move the following databases: \"db2,orcl\""));
    Properties dbs = stateOf("databases");
    assertEquals(dst.toString(), dbs.getProperty("orcl.home"));
    assertEquals(dst.toString(), dbs.getProperty("db2.home"));
    assertEquals("/u01/other", dbs.getProperty("db3.home"));
    // A move of all databases uses the root wc1_wc2, which is deleted on success.
    assertFalse(Files.exists(ckpt("wc1_wc2")));

    // nothing left under wc1: the 12c move completes without the pre-12c patch comparison
    move(" -nonrolling", "12.1.0.2.0");
    assertNull(find(log(), "getDeltaPatches"));
    assertFalse(Files.exists(ckpt("wc1_wc2")));
  }

  @Test
  void pre112RollingMoveResumesAfterAFailure() throws Exception
  {
    // Setting dst's patches to "101:1" leaves the comparison nothing new to find, so only b10 can
    // stop the move.
    Files.writeString(dst.resolve("gh.patches"), "101:1");
    String[] a = db("a10", "10.2.0.5.0", src.toString(), "a101@n1");
    // b10 is not of the source release, so its move fails
    String[] b = db("b10", "10.1.0.5.0", src.toString(), "b101@n2");
    state("databases", a[0], a[1], a[2], a[3], b[0], b[1], b[2], b[3]);
    // Without -nonrolling, a10 is moved instance by instance: two srvctl calls, a stop from src
    // and a start from dst. Then b10 fails.
    Exception e = assertThrows(Exception.class, () -> move("", "10.2.0.5.0"));
    assertTrue(e.getMessage().contains("b10"), e.getMessage());
    List<String> log = log();
    assertEquals(2, cmds(log).stream().filter(s -> s.equals("GH_SRVCTL")).count());
    assertTrue(find(log, "GH_SRVCTL").endsWith(src + " stop instance -d a10 -i a101"));
    assertTrue(find(log, "start instance").endsWith(dst + " start instance -d a10 -i a101"));
    // The whole move stays CKPTSTART, and DBLIST holds the databases still to move: here only b10.
    // a10 is CKPTSUC and b10 is CKPTSTART.
    Properties ck = read(ckpt("wc1_wc2"));
    assertEquals("CKPTSTART", ck.getProperty("DATABASE_MOVE"));
    assertEquals("b10", ck.getProperty("DATABASE_MOVE/DBLIST"));
    assertEquals("CKPTSUC", ck.getProperty("DATABASE_MOVE/a10"));
    assertEquals("CKPTSTART", ck.getProperty("DATABASE_MOVE/b10"));

    // as if the failed run had already repointed b10: only DBLIST brings it back
    state("databases", a[0], a[1], a[2], a[3], "b10.home=" + dst, "b10.version=10.2.0.5.0", b[2], b[3]);
    // The rerun skips a10 because of its CKPTSUC and stops b10 from src. It then compares patches
    // through lsinventory and deletes the checkpoint.
    move("", "10.2.0.5.0");
    log = log();
    assertNull(find(log, "-d a10"));
    assertTrue(find(log, "GH_SRVCTL").endsWith(src + " stop instance -d b10 -i b101"));
    assertNotNull(find(log, "getDeltaPatchesLsinventory"));
    assertFalse(Files.exists(ckpt("wc1_wc2")));
  }

  @Test
  void pre12cPatchComparisonRefusesNewPatches() throws Exception
  {
    // pre-11.2, non-rolling: srvctl stops, repoints and starts; the move is closed anyway
    state("databases", db("c10", "10.2.0.5.0", src.toString(), "c101@n1"));
    // The exception names dst and patch 202, although c10's home already points at dst.
    PatchHomeException e = assertThrows(PatchHomeException.class,
                                        () -> move(" -dbname c10 -nonrolling", "10.2.0.5.0"));
    assertTrue(e.getMessage().startsWith("PRGH-1013 : The home " + dst) && e.getMessage().contains("202"),
               e.getMessage());
    List<String> log = log();
    assertTrue(find(log, "stop database").endsWith(src + " stop database -d c10"));
    assertTrue(find(log, "modify database").endsWith(" -o " + dst));
    assertTrue(find(log, "start database").contains(dst + " start database"));
    assertEquals(dst.toString(), stateOf("databases").getProperty("c10.home"));
    assertFalse(Files.exists(ckpt("wc1_wc2_c10")));

    // 11.2: moved by the helper, and the checkpoint stays for a rerun
    state("databases", db("c11", "11.2.0.4.0", src.toString(), "c111@n1"));
    // For 11.2 the helper moves c11 with a final "true", and the comparison uses lspatches instead
    // of lsinventory. Datapatch never runs, and c11 stays CKPTSTART.
    e = assertThrows(PatchHomeException.class, () -> move(" -dbname c11", "11.2.0.4.0"));
    assertTrue(e.getMessage().startsWith("PRGH-1013"));
    log = log();
    assertNotNull(find(log, "-move1Database c11 " + dst + " true"));
    assertNotNull(find(log, "getDeltaPatchesLspatches"));
    assertNull(find(log, "GH_SQLPATCH"));
    assertEquals("CKPTSTART", read(ckpt("wc1_wc2_c11")).getProperty("DATABASE_MOVE/c11"));
  }
}
