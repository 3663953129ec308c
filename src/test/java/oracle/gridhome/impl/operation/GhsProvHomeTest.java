/*
 * Tests provisioning of a working-copy home through the GHS operation's provHome. Each test seeds
 * repository records for a site, an image and a working copy, runs provHome, and then checks four
 * things: the helper-log commands, the console output, the checkpoint file and the working copy's
 * complete flag. The before-each method sets up a two-node cluster with n1 as the local node and
 * grid as the CRS user, so the owner-change step runs for the current user unless a test sets
 * crsUser to that user. Per-step checkpoint states let a rerun skip the steps already marked
 * CKPTSUC.
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oracle.cluster.gridhome.client.GridHomeActionResult;

class GhsProvHomeTest extends GhsTestBase
{
  /**
   * Step names read back as WORKINGCOPY_<step> keys in the working copy's checkpoint file.
   */
  private static final String[] STEPS = { "CHOWNGRP", "CLONE", "ROOTSCRIPT", "DETACHHOME", "ATTACHHOME" };

  @BeforeEach
  void cluster() throws Exception
  {
    state("cluster", "activeNodes=n1,n2", "localNode=n1");
    repo("sites", "cluster", "crsUser=grid");
  }

  /**
   * Makes the working copy's home with a bin file, an image record whose home is a separate
   * directory named after the image, and a working-copy record holding image, home, owner me@site1
   * and any extra pairs. A null version writes an entry with key x and an empty value instead, so
   * the image record has no version key.
   */
  private Path wc(String name, String image, String type, String version, String... kv) throws Exception
  {
    Path h = home(name, null);
    Files.writeString(h.resolve("bin"), "x");
    repo("images", image, "type=" + type, "home=" + home(image, version),
         version == null ? "x=" : "version=" + version);
    // The three fixed entries come first and the extras follow; for example, two extras give an
    // array of length 5.
    String[] all = new String[kv.length + 3];
    all[0] = "image=" + image;
    all[1] = "home=" + h;
    all[2] = "owner=" + me + "@site1";
    System.arraycopy(kv, 0, all, 3, kv.length);
    repo("workingcopies", name, all);
    return h;
  }

  /**
   * The -image flag is not included here; each call site appends it.
   */
  private String args(String wc)
  {
    return "-workingcopy " + wc + " -user " + me + " -client dba -oraclebase " + tmp.resolve("obase");
  }

  /**
   * Read back to check whether provHome marked the working copy complete.
   */
  private Properties wcFile(String name) throws Exception
  {
    return read(base.resolve("repository/workingcopies/" + name + ".properties"));
  }

  @Test
  void provHomeCheckpointsEachStepAndRerunSkipsTheSucceededOnes() throws Exception
  {
    Path h = wc("wc1", "img1", "ORACLEDBSOFTWARE", "11.2.0.4.0", "storageType=LOCAL", "shared=false");
    // another home holds the name wc1, so the attach step fails on the first run
    state("inventory", "/u01/other=wc1");
    // With the name taken in the inventory, the first run must fail, and its message must mention
    // that the name is already used.
    Exception e = assertThrows(Exception.class,
        () -> ghs().provHome("{ghopuid=1, username=" + me + "}", args("wc1") + " -image img1"));
    assertTrue(e.getMessage().contains("already used"), e.getMessage());
    List<String> log = log();
    // The root script runs once per node, n1 then n2, which is why the fifth line (index 4) must
    // start with n2.
    assertEquals(List.of("GH_CHOWN", "GH_SRVMHELPER makedir", "GH_Clone", "GH_ExecRootScript",
                         "GH_ExecRootScript", "GH_DETACHHOME", "GH_ATTACHHOME"), cmds(log));
    assertTrue(log.get(0).contains("GH_CHOWN " + h + " " + me), log.get(0));
    // For local, non-shared storage, clone and attach run without -cfs, and detach is limited to
    // the local node.
    assertFalse(find(log, "GH_Clone").contains("-cfs"));
    assertTrue(find(log, "GH_ExecRootScript").startsWith("n1 ") && log.get(4).startsWith("n2 "));
    assertTrue(find(log, "GH_DETACHHOME").contains("-local"));
    assertFalse(find(log, "GH_ATTACHHOME").contains("-cfs"));
    assertTrue(text(out).contains("Starting transfer for remote copy"));
    Properties ck = read(ckpt("WC_wc1"));
    for (String s : STEPS)
      assertEquals(s.equals("ATTACHHOME") ? "CKPTSTART" : "CKPTSUC", ck.getProperty("WORKINGCOPY_" + s), s);
    assertNotEquals("true", wcFile("wc1").getProperty("complete"));

    // rerun once the name is free: only the failed step runs again, after a shared detach
    state("inventory");
    // The addwcrerun=true entry in the operation argument marks this call as a rerun.
    ghs().provHome("{ghopuid=1, username=" + me + ", addwcrerun=true}", args("wc1") + " -image img1");
    log = log();
    assertEquals(List.of("GH_DETACHHOME", "GH_ATTACHHOME"), cmds(log));
    // On the rerun, the detach names both cluster nodes instead of running with -local.
    assertTrue(log.get(0).contains("CLUSTER_NODES={n1,n2}"), log.get(0));
    assertEquals("CKPTSUC", read(ckpt("WC_wc1")).getProperty("WORKINGCOPY_ATTACHHOME"));
    assertEquals("true", wcFile("wc1").getProperty("complete"));
    // The inventory now maps the home path to wc1.
    assertEquals("wc1", stateOf("inventory").getProperty(h.toString()));
  }

  @Test
  void sharedStorageClonesOnceWithCfsAndSkipsOwnerChangeForTheCrsUser() throws Exception
  {
    // With the current user as CRS user, no GH_CHOWN runs and no CHOWNGRP checkpoint is written.
    repo("sites", "cluster", "crsUser=" + me);
    // NFS storage, and local storage marked shared=true, both take the shared path checked below.
    wc("wc2", "img2", "ORACLEDBSOFTWARE", "12.1.0.2.0", "storageType=NFS");
    wc("wc3", "img2", "ORACLEDBSOFTWARE", "12.1.0.2.0", "storageType=LOCAL", "shared=true");
    // log() and text() empty their sources, so each pass sees only its own commands and output.
    for (String w : new String[] { "wc2", "wc3" })
    {
      ghs().provHome("{ghopuid=2, username=" + me + "}", args(w) + " -image img2");
      List<String> log = log();
      assertEquals(List.of("GH_SRVMHELPER makedir", "GH_Clone", "GH_ExecRootScript",
                           "GH_ExecRootScript", "GH_ATTACHHOME"), cmds(log), w);
      // On shared storage, clone runs once with -cfs -local, and nothing is copied to the other
      // nodes.
      assertTrue(find(log, "GH_Clone").contains("-cfs -local"), w);
      assertTrue(find(log, "GH_ATTACHHOME").contains("-cfs"), w);
      assertFalse(text(out).contains("remote copy"), w);
      assertEquals("true", wcFile(w).getProperty("complete"));
      assertNull(read(ckpt("WC_" + w)).getProperty("WORKINGCOPY_CHOWNGRP"));
    }
  }

  @Test
  void nonDatabaseImageGetsOwnerChangeRemoteCopyAndCompletionOnly() throws Exception
  {
    // A SOFTWARE image with no version key.
    wc("wc4", "sw1", "SOFTWARE", null);
    ghs().provHome("{ghopuid=3, username=" + me + "}", args("wc4") + " -image sw1");
    // For a non-database image, the only helper command is the owner change.
    assertEquals(List.of("GH_CHOWN"), cmds(log()));
    assertTrue(text(out).contains("Starting transfer for remote copy"));
    assertEquals("true", wcFile("wc4").getProperty("complete"));
    assertEquals("CKPTSUC", read(ckpt("WC_wc4")).getProperty("WORKINGCOPY_CHOWNGRP"));

    // wc9 has no repository record, so provHome fails before any step runs.
    Exception e = assertThrows(OperationException.class,
        () -> ghs().provHome("{ghopuid=3, username=" + me + "}", args("wc9") + " -image sw1"));
    assertEquals("Working copy \"wc9\" does not exist in the repository", e.getMessage());
  }

  @Test
  void cancelledOperationStopsProvisioningWithItsMessage() throws Exception
  {
    wc("wc5", "img5", "ORACLEDBSOFTWARE", "12.1.0.2.0");
    BaseCommonOperation op = ghs();
    // The cancel flag is set through one operation object but reads TRUE from a freshly built one
    // as well, while an uncancelled uid reads FALSE.
    assertTrue(new GridHomeActionResult(op.cancelOperation("{ghopuid=7}", "")).isSuccess());
    assertEquals("TRUE", op.isUIDSet(7));
    assertEquals("TRUE", ghs().isUIDSet(7));
    assertEquals("FALSE", op.isUIDSet(8));
    // provHome with the cancelled uid stops with PRGH-1026, before any helper command runs or any
    // checkpoint file is written.
    Exception e = assertThrows(OperationException.class,
        () -> ghs().provHome("{ghopuid=7, username=" + me + "}", args("wc5") + " -image img5"));
    assertEquals("PRGH-1026 : The operation 7 was cancelled.", e.getMessage());
    assertTrue(log().isEmpty());
    assertFalse(Files.exists(ckpt("WC_wc5")));
  }
}
