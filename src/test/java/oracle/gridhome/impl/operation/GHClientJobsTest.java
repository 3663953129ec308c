/*
 * Runs the client-side (GHC) operations of BaseCommonOperation against a real server (GHS) started
 * once as a child process. The server keeps the repository, checkpoints and cancel marks under
 * srv. Each test gets a fresh GHC base and cluster state under dir, chosen through the system
 * properties that setUp sets and tearDown clears. Helpers write images, working copies and
 * checkpoints straight into the server's repository. Results are read back from state files, the
 * helper log of node commands and captured console lines, whose hook lets a test act when a given
 * line is printed.
 */
package oracle.gridhome.impl.operation;

import static oracle.gridhome.impl.operation.GHTestSupport.ME;
import static oracle.gridhome.impl.operation.GHTestSupport.lines;
import static oracle.gridhome.impl.operation.GHTestSupport.props;
import static oracle.gridhome.impl.operation.GHTestSupport.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.gridhome.container.GHMBeanCommon;
import oracle.gridhome.impl.operation.GHOperationCommonImpl.ContainerType;

/**
 * The GHC side of the jobs against the real GHS, run as a child process on a free loopback
 * port with its own gh.base (repository, checkpoints, cancel marks) and cluster state; and the
 * start (GHMain's job form).
 */
class GHClientJobsTest
{
  /**
   * Static so that the one server started in startServer keeps the same directory for the whole
   * class, while dir is new for each test.
   */
  @TempDir
  static Path srv;
  @TempDir
  Path dir;

  static Process server;
  static int port;
  static Path ghs;
  static Path ghsState;
  GHTestSupport.Console out;

  /**
   * The server gets a site file naming grid as crsUser before it starts, and it listens on a port
   * that is free at this moment.
   */
  @BeforeAll
  static void startServer() throws Exception
  {
    ghs = srv.resolve("ghs");
    ghsState = srv.resolve("ghs-state");
    write(ghs.resolve("repository/sites/cluster.properties"), "crsUser", "grid");
    port = GHTestSupport.freePort();
    server = GHTestSupport.startServer(ghs, ghsState, port);
  }

  @AfterAll
  static void stopServer() throws Exception
  {
    // waitFor makes sure the child has exited before JUnit deletes srv, which happens after the
    // AfterAll methods run.
    server.destroy();
    server.waitFor();
  }

  @BeforeEach
  void setUp() throws Exception
  {
    // The code under test reads these properties, so they must be set before any operation runs.
    // The cluster state written next makes node1 both the local node and the only active node.
    System.setProperty("gh.base", dir.resolve("ghc").toString());
    System.setProperty("gh.cluster.state", dir.resolve("state").toString());
    System.setProperty("gh.server", "localhost:" + port);
    write(dir.resolve("state/cluster.properties"), "localNode", "node1", "activeNodes", "node1");
    // Captures console output into out.lines and passes each line to out.hook until restore is
    // called in tearDown.
    out = GHTestSupport.Console.install();
  }

  @AfterEach
  void tearDown()
  {
    out.restore();
    System.clearProperty("gh.base");
    System.clearProperty("gh.cluster.state");
    System.clearProperty("gh.server");
  }

  private static BaseCommonOperation op(ContainerType type)
  {
    // The container type decides where work happens: GHS acts on the gh.base of the running
    // process, while GHC goes through the server named by gh.server.
    return new BaseCommonOperation(new GHMBeanCommon(), new GHOperationCommonImpl(type));
  }

  /** A 12.1.0.2 database image on the GHS whose home holds the template tmpl/db.dbc. */
  private static Path image(String name) throws Exception
  {
    // For image("img3") this creates srv/img3/tmpl/db.dbc and registers srv/img3 as the image
    // home; that is the path an option such as -dbtemplate img3:tmpl/db.dbc refers to.
    Path home = Files.createDirectories(srv.resolve(name).resolve("tmpl"));
    Files.writeString(home.resolve("db.dbc"), "template");
    write(ghs.resolve("repository/images/" + name + ".properties"), "type", "ORACLEDBSOFTWARE",
          "version", "12.1.0.2.0", "home", home.getParent());
    return home.getParent();
  }

  private Path home(String name, String version) throws Exception
  {
    // Creates dir/<name>/dbs and writes gh.version beside it through the .. step, so the returned
    // dir/<name> is a home that carries its version.
    Path home = Files.createDirectories(dir.resolve(name).resolve("dbs"));
    Files.writeString(home.resolve("../gh.version"), version);
    return home.getParent();
  }

  private static Path workingCopy(String name, String image, Path home, boolean complete)
    throws Exception
  {
    Path file = ghs.resolve("repository/workingcopies/" + name + ".properties");
    // The complete flag matters: adding a database to a copy written with false fails, while
    // provisioning such a copy sets the flag to true.
    write(file, "image", image, "owner", ME, "home", home, "storageType", "LOCAL", "shared",
          "false", "complete", complete);
    return file;
  }

  private Properties state(String name) throws Exception
  {
    return props(dir.resolve("state/" + name + ".properties"));
  }

  private List<String> helperLog() throws Exception
  {
    return lines(dir.resolve("state/helper.log"));
  }

  private static Path ckptFile(String root)
  {
    // Checkpoints live under the server's base only; GHC operations must leave theirs here and
    // create nothing under dir/ghc.
    return ghs.resolve("checkpoints/" + root + ".properties");
  }

  @Test
  void provHomeFromGhcTakesFactsAndCheckpointsFromGhsAndMountsTemplateImage() throws Exception
  {
    // The pid makes the database name, and with it the mount path /tmp/<db>, unique to this
    // process. The mount lies outside the temp dirs, so finally removes it even when provisioning
    // throws.
    String db = "t2p" + ProcessHandle.current().pid();
    Path mnt = Paths.get("/tmp", db);
    Path img = image("img3");
    Path wcHome = home("wc3", "12.1.0.2.0");
    Path wcFile = workingCopy("wc3", "img3", wcHome, false);
    Map<String, String> atDbca = new HashMap<String, String>();
    // Runs when the line announcing the database is printed. At that moment the mount must be a
    // link to the image home, and the server must export that same path under tmpl_<db>.
    out.hook = line -> {
      if (line.startsWith("Database " + db + " "))
      {
        atDbca.put("mount", Files.readSymbolicLink(mnt).toString());
        atDbca.put("export", props(ghsState.resolve("exports.properties"))
                   .getProperty("tmpl_" + db + ".path"));
      }
    };
    try
    {
      op(ContainerType.GHC).provHome("{ghopuid=31, username=" + ME + "}",
                                     "-workingcopy wc3 -image img3 -user " + ME + " -client " +
                                     ME + " -oraclebase " + dir.resolve("base") + " -dbname " +
                                     db + " -dbtemplate img3:tmpl/db.dbc -node node1");
    }
    finally
    {
      Files.deleteIfExists(mnt);
    }
    // Provisioning the incomplete copy marks it complete and records each provisioning step as
    // CKPTSUC in the server checkpoint named by getInternalName("wc3", false).
    assertEquals("true", props(wcFile).getProperty("complete"));
    Properties ckpt = props(ckptFile(new GHServerCommon().getInternalName("wc3", false)));
    for (String step : new String[] { "CHOWNGRP", "CLONE", "ROOTSCRIPT", "ATTACHHOME" })
      assertEquals("CKPTSUC", ckpt.getProperty("WORKINGCOPY_" + step), step);
    assertFalse(Files.exists(dir.resolve("ghc/checkpoints")));
    List<String> log = helperLog();
    // The NFS resource is added through the helper on node1 with server havip1 and empty
    // file-system options, and dbca receives the template path under the mount.
    assertTrue(log.contains("node1 " + ME + " GH_SRVMHELPER addnfs " + mnt + " " + db +
                            " havip1 " + img + " -fsoptions '' " + ME), log.toString());
    assertTrue(log.stream().anyMatch(l -> l.contains(" GH_DBCA " + wcHome + " ") &&
                                     l.contains("-templateName " + mnt + "/tmpl/db.dbc")));
    assertEquals(img.toString(), atDbca.get("mount"));
    assertEquals(img.toString(), atDbca.get("export"));
    assertEquals(wcHome.toString(), state("databases").getProperty(db + ".home"));
    // After the run the link, the database's NFS state and the server export are all gone, while
    // the database stays registered to the working-copy home.
    assertFalse(Files.exists(mnt, LinkOption.NOFOLLOW_LINKS));
    assertEquals(null, state("nfs").getProperty(db + ".mountPath"));
    assertEquals(null, props(ghsState.resolve("exports.properties"))
                 .getProperty("tmpl_" + db + ".path"));
  }

  @Test
  void addDatabaseFromGhcReusesNfsResourceAndReportsFailedExportRemoval() throws Exception
  {
    String db = "t2r" + ProcessHandle.current().pid();
    Path img = image("img4");
    Path wcHome = home("wc4", "12.1.0.2.0");
    workingCopy("wc4", "img4", wcHome, true);
    Path mnt = dir.resolve("mnt");
    // An NFS resource already recorded for this database, with mount dir/mnt, is reused rather
    // than added again, even though it is not running.
    write(dir.resolve("state/nfs.properties"), db + ".mountPath", mnt, db + ".exportPath", img,
          db + ".server", "havip1", db + ".running", "false");
    // the export disappears while the database is created, so the GHS cannot remove it
    Path exports = ghsState.resolve("exports.properties");
    out.hook = line -> {
      if (line.startsWith("Database " + db + " "))
        GHTestSupport.remove(exports, "tmpl_" + db + ".");
    };
    // The failed export removal surfaces as PRGO-1219, yet the database is still recorded under
    // wcHome and the local mount and NFS state are cleaned up.
    OperationException e = assertThrows(OperationException.class, () ->
      op(ContainerType.GHC).provHome("{ghopuid=32, username=" + ME + "}", "-workingcopy wc4" +
                                     " -dbname " + db + " -dbtemplate img4:tmpl/db.dbc", true));
    assertEquals("PRGO-1219 : failed to remove the export file system for the image specified" +
                 " by the database template option", e.getMessage());
    List<String> log = helperLog();
    assertFalse(log.stream().anyMatch(l -> l.contains(" addnfs ")), log.toString());
    assertTrue(log.stream().anyMatch(l -> l.contains("-templateName " + mnt + "/tmpl/db.dbc")));
    assertEquals(wcHome.toString(), state("databases").getProperty(db + ".home"));
    assertEquals(null, state("nfs").getProperty(db + ".mountPath"));
    assertFalse(Files.exists(mnt, LinkOption.NOFOLLOW_LINKS));
  }

  @Test
  void addDatabaseFromGhcToIncompleteWorkingCopyNamesTheDatabase() throws Exception
  {
    image("img5");
    workingCopy("wc5", "img5", home("wc5", "12.1.0.2.0"), false);
    // The failure is raised before any node command, so the helper log stays empty.
    OperationException e = assertThrows(OperationException.class, () ->
      op(ContainerType.GHC).provHome("{ghopuid=33, username=" + ME + "}",
                                     "-workingcopy wc5 -dbname orcl5", true));
    assertEquals("PRGO-1192 : failed to create database \"orcl5\" because the specified working" +
                 " copy was not created properly", e.getMessage());
    assertEquals(List.of(), helperLog());
  }

  @Test
  void moveOneDatabaseFromGhcCheckpointsOnGhs() throws Exception
  {
    Path src = home("s1", "12.1.0.2.0");
    Path dst = home("d1", "12.1.0.2.0");
    Files.writeString(src.resolve("dbs/initm1.ora"), "db_name=m1");
    image("img5");
    workingCopy("wcD1", "img5", dst, true);
    write(dir.resolve("state/databases.properties"), "m1.home", src, "m1.version", "12.1.0.2.0",
          "m1.running", "true", "m1.nodes", "node1", "m1.instances", "m11@node1");
    // A single-database move names its checkpoint from the old copy, the new copy and the
    // database, joined by underscores.
    Path ckpt = ckptFile("wcS1_wcD1_m1");
    Map<String, String> atMove = new HashMap<String, String>();
    // Snapshot taken when the move is announced: at that point both the overall DATABASE_MOVE step
    // and the per-database entry DATABASE_MOVE/m1 are CKPTSTART.
    out.hook = line -> {
      if (line.startsWith("starting to move"))
      {
        for (Map.Entry<Object, Object> e : props(ckpt).entrySet())
          atMove.put(e.getKey().toString(), e.getValue().toString());
      }
    };
    op(ContainerType.GHC).moveDatabase("{ghopuid=51}", "-oldworkingcopy wcS1 -newworkingcopy" +
                                       " wcD1 -dbname m1", src.toString(), dst.toString(), ME,
                                       "12.1.0.2.0");
    assertEquals(Map.of("DATABASE_MOVE", "CKPTSTART", "DATABASE_MOVE/m1", "CKPTSTART"), atMove);
    assertTrue(out.lines.contains("starting to move the following databases: \"m1\""));
    // A finished move deletes its checkpoint, points the database at dst, copies its init file
    // there and runs the SQL patch step for instance m11.
    assertFalse(Files.exists(ckpt));
    assertEquals(dst.toString(), state("databases").getProperty("m1.home"));
    assertTrue(Files.exists(dst.resolve("dbs/initm1.ora")));
    assertTrue(helperLog().contains("node1 " + ME + " GH_SQLPATCH " + dst + " -db m11"));
  }

  @Test
  void rerunOfMoveAllFromGhcResumesWithDatabaseOfDblist() throws Exception
  {
    Path src = home("s2", "10.2.0.5.0");
    Path dst = home("d2", "10.2.0.5.0");
    image("img5");
    workingCopy("wcD2", "img5", dst, false);
    write(dir.resolve("state/databases.properties"), "o1.home", src, "o1.version", "10.2.0.5.0",
          "o1.instances", "o11@node1", "o2.home", dst, "o2.version", "10.2.0.5.0",
          "o2.instances", "o21@node1");
    // the first run stopped while it moved o2
    Path ckpt = ckptFile("wcS2_wcD2");
    // Without -dbname the checkpoint is named by the two copies only. DATABASE_MOVE/DBLIST holds
    // o2, so the rerun must take o2 before o1.
    write(ckpt, "DATABASE_MOVE", "CKPTSTART", "DATABASE_MOVE/DBLIST", "o2");
    op(ContainerType.GHC).moveDatabase("{ghopuid=52}", "-oldworkingcopy wcS2 -newworkingcopy" +
                                       " wcD2", src.toString(), dst.toString(), ME,
                                       "10.2.0.5.0");
    List<String> log = helperLog();
    int o2 = log.indexOf("node1 " + ME + " GH_SRVCTL " + src + " stop instance -d o2 -i o21");
    int o1 = log.indexOf("node1 " + ME + " GH_SRVCTL " + src + " stop instance -d o1 -i o11");
    // o2 is stopped in src before o1 and started from dst, the announcements follow the same
    // order, and the checkpoint is deleted at the end.
    assertTrue(o2 >= 0 && o1 > o2, log.toString());
    assertTrue(log.contains("node1 " + ME + " GH_SRVCTL " + dst + " start instance -d o2 -i o21"));
    assertTrue(out.lines.indexOf("starting to move the following databases: \"o2\"") <
               out.lines.indexOf("starting to move the following databases: \"o1\""));
    assertFalse(Files.exists(ckpt));
  }

  @Test
  void checkpointMethodsOnGhsAndFromGhcKeepTheGhsFile() throws Exception
  {
    String ck = "DATABASE_MOVE";
    // Both container types must produce the same file under the server's base: GHS writes it
    // directly with gh.base pointing there, and GHC writes it through the server.
    for (ContainerType type : ContainerType.values())
    {
      System.setProperty("gh.base", type == ContainerType.GHS ? ghs.toString()
                         : dir.resolve("ghc").toString());
      BaseCommonOperation op = op(type);
      String root = "t2ck" + type;
      String p = "{chkptname=" + root + "}";
      Path file = ckptFile(root);
      assertEquals("FALSE", op.isGHCheckpointExists(p, "", ck), type.toString());
      // writeCkptStart returns FALSE on a fresh file and TRUE on its second call below, after a
      // success was written; either way it stores CKPTSTART.
      assertEquals("FALSE", op.writeCkptStart(p, "", ck));
      assertEquals("CKPTSTART", props(file).getProperty(ck));
      assertEquals("TRUE", op.isGHCheckpointExists(p, "", ck));
      op.writeCkptSuc(p, "", ck);
      assertEquals("TRUE", op.readGHCheckpoint(p, "", ck));
      assertEquals("TRUE", op.writeCkptStart(p, "", ck));
      // writeCkptState stores the state given as chkptstate and returns FALSE when that state is
      // CKPTFAIL.
      assertEquals("FALSE", op.writeCkptState("{chkptname=" + root + ", chkptstate=CKPTFAIL}",
                                              "", ck));
      assertEquals("CKPTFAIL", props(file).getProperty(ck));
      String prop = "{chkptname=" + root + ", chkptstate=CKPTSUC, chkptprops=orcl}";
      assertEquals("CKPTSUC", op.writeGHCheckpointProperty(prop, "", ck));
      assertEquals("TRUE", op.readGHCheckpointProperty(prop, "", ck));
      String data = "{chkptname=" + root + ", chkptstate=db9, chkptprops=DBLIST}";
      assertEquals("db9", op.writeGHCheckpointPropertyData(data, "", ck));
      assertEquals("db9", op.readGHCheckpointPropertyData(data, "", ck));
      // Property checkpoints are stored under <step>/<chkptprops>, so the CKPTSUC entry for orcl
      // and the data db9 under DBLIST sit beside the step's own CKPTFAIL.
      assertEquals(Map.of(ck, "CKPTFAIL", ck + "/orcl", "CKPTSUC", ck + "/DBLIST", "db9"),
                   new HashMap<Object, Object>(props(file)));
      assertEquals("TRUE", op.deleteGHCkptFile(p, "", root));
      assertFalse(Files.exists(file));
    }
    assertFalse(Files.exists(dir.resolve("ghc/checkpoints")));
  }

  @Test
  void cancelOnGhsIsSeenFromGhcAndStopsItsOperation() throws Exception
  {
    // The cancel mark is written as GHS on the server's base; it is then looked up as GHC through
    // the server, for uid 71 and for the unmarked 72.
    System.setProperty("gh.base", ghs.toString());
    op(ContainerType.GHS).cancelOperation("{ghopuid=71}", "");
    System.setProperty("gh.base", dir.resolve("ghc").toString());
    BaseCommonOperation ghc = op(ContainerType.GHC);
    assertEquals("TRUE", ghc.isUIDSet(71));
    assertEquals("FALSE", ghc.isUIDSet(72));
    // Provisioning under a cancelled uid stops with PRGH-1026 before any node command runs.
    OperationException e = assertThrows(OperationException.class, () ->
      ghc.provHome("{ghopuid=71, username=" + ME + "}", "-workingcopy wc7"));
    assertEquals("PRGH-1026 : The operation 71 was cancelled.", e.getMessage());
    assertEquals(List.of(), helperLog());
  }

  @Test
  void startRunsJobFormPrintsResultAndExitStatus() throws Exception
  {
    // Each job runs the start in a child process with the given JVM options. r[0] is the exit
    // status, r[1] the printed result and r[2] the error text, which is also shown when an
    // assertion fails.
    String[] r = GHTestSupport.job(dir, List.of("-Dgh.base=" + ghs), "GHS", "cancelOperation",
                                   "{ghopuid=81}", "");
    assertEquals("0", r[0], r[2]);
    assertEquals("<STATUS>SUCCESS</STATUS>", r[1]);
    // The GHS job printed the success status and left cancel/81 under the server's base, which the
    // GHC job then sees through the server.
    assertTrue(Files.exists(ghs.resolve("cancel/81")));
    List<String> ghc = List.of("-Dgh.base=" + dir.resolve("ghc"), "-Dgh.server=localhost:" + port);
    r = GHTestSupport.job(dir, ghc, "GHC", "isUIDSet", "81");
    assertEquals("0", r[0], r[2]);
    assertEquals("TRUE", r[1]);
    // Run as GHS but with the GHC base, this job writes its checkpoint locally under
    // dir/ghc/checkpoints and prints completed.
    r = GHTestSupport.job(dir, ghc, "GHS", "writeCkptSuc", "{chkptname=t2start}", "",
                          "DATABASE_MOVE");
    assertEquals("completed", r[1]);
    assertEquals("CKPTSUC", props(dir.resolve("ghc/checkpoints/t2start.properties"))
                 .getProperty("DATABASE_MOVE"));
    // A missing option value ends the job with status 1, nothing printed, and the parse error as
    // its error text.
    r = GHTestSupport.job(dir, ghc, "GHC", "provHome", "{ghopuid=82}", "-workingcopy");
    assertEquals("1", r[0]);
    assertEquals("", r[1]);
    assertEquals("missing value for option \"-workingcopy\"", r[2]);
  }
}
