/*
 * Tests the GHS checks run before an operation, and the handling of NFS and export resources,
 * against cluster state set with state() and read back with stateOf(). checkACFSRunning gives null
 * for a path on a running ACFS mount; otherwise it gives a failed result whose PRGO code depends
 * on both container type and method. valWcSharedness refuses a shared-to-unshared move only once
 * the cluster has several active nodes. isSharedPath and fetchSRCHomeInfo judge homes by the
 * shared path root and the gh.version file. startNFS, removeNFS and startExportFS change the
 * running and mountPath entries.
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.common.GHOperationType.METHOD;
import oracle.gridhome.repository.StorageType;

/** The checks before an operation, and the NFS and export resources. */
class GhsChecksTest extends GhsTestBase
{
  @Test
  void checkACFSRunningAnswersByContainerAndOperation() throws Exception
  {
    // The stopped mount lies inside the running one, so wc2's path matches both mounts. The
    // failures below show that the longer, stopped mount is the one that counts.
    state("acfs", "on.mountPath=" + tmp.resolve("acfs"), "on.running=true", "on.volumeDevice=/dev/v1",
          "off.mountPath=" + tmp.resolve("acfs/off"), "off.running=false", "off.volumeDevice=/dev/v2");
    String up = tmp.resolve("acfs/wc1").toString();
    String down = tmp.resolve("acfs/off/wc2").toString();
    // A path on a running mount gives no error result at all, only null.
    assertNull(ghs().checkACFSRunning(up, "orcl", "wc1", METHOD.ADD_DATABASE));
    // Each row holds container, method and expected PRGO code. Six distinct codes show that
    // neither the container nor the method alone picks the message.
    Object[][] cases = { { "GHS", METHOD.ADD_DATABASE, "1267" }, { "GHS", METHOD.MOVE_DATABASE, "1271" },
                         { "GHS", METHOD.DELETE_WORKINGCOPY, "1269" }, { "GHC", METHOD.ADD_DATABASE, "1268" },
                         { "GHC", METHOD.MOVE_DATABASE, "1272" }, { "GHC", METHOD.DELETE_WORKINGCOPY, "1270" } };
    for (Object[] c : cases)
    {
      BaseCommonOperation op = op(GHOperationCommonImpl.ContainerType.valueOf((String) c[0]));
      // The message must name the working copy, the stopped entry "off" and its volume device.
      GridHomeActionResult r = new GridHomeActionResult(op.checkACFSRunning(down, "orcl", "wc2", (METHOD) c[1]));
      assertFalse(r.isSuccess());
      String msg = r.getOutput()[0];
      assertTrue(msg.startsWith("PRGO-" + c[2] + " : ") && msg.contains("wc2") && msg.contains("off") &&
                 msg.contains("/dev/v2"), msg);
    }
    // For ADD_DATABASE on the GHS, the message also names the database.
    assertTrue(new GridHomeActionResult(ghs().checkACFSRunning(down, "orcl", "wc2", METHOD.ADD_DATABASE))
               .getOutput()[0].contains("database orcl"));
    // A path under no ACFS mount at all, here tmp itself, is an exception rather than a null
    // answer.
    assertThrows(OperationException.class,
                 () -> ghs().checkACFSRunning(tmp.toString(), "orcl", "wc1", METHOD.ADD_DATABASE));
  }

  @Test
  void valWcSharednessRefusesSharedToUnsharedLocalOnAMultiNodeCluster() throws Exception
  {
    StorageType L = StorageType.LOCAL, N = StorageType.NFS;
    // The NFS-to-local move passes while no active nodes are recorded. Once two nodes are active,
    // the same call is refused with PRGO-1287.
    ghs().valWcSharedness(N, false, L, false, "wc1", "wc2", true);
    state("cluster", "activeNodes=n1,n2");
    Exception e = assertThrows(OperationException.class,
                               () -> ghs().valWcSharedness(N, false, L, false, "wc1", "wc2", true));
    assertEquals("PRGO-1287 : failed to move database because the software home path for working copy wc1" +
                 " is shared and the one for working copy wc2 is not", e.getMessage());
    // With the last argument false, the source is given as a path, and the refusal becomes
    // PRGO-1310 quoting that path.
    e = assertThrows(OperationException.class, () -> ghs().valWcSharedness(L, true, L, false, "/u01/h", "wc2", false));
    assertTrue(e.getMessage().startsWith("PRGO-1310 : ") && e.getMessage().contains("/u01/h"));
    // The accepted cases on the two-node cluster: local to local, NFS to local with the fourth
    // argument true, and local with the second argument true to NFS.
    ghs().valWcSharedness(L, false, L, false, "wc1", "wc2", true);
    ghs().valWcSharedness(N, false, L, true, "wc1", "wc2", true);
    ghs().valWcSharedness(L, true, N, false, "wc1", "wc2", true);
  }

  @Test
  void sharedPathAndSourceHomeInfo() throws Exception
  {
    // Two active nodes and one shared root; homes below that root count as shared.
    state("cluster", "activeNodes=n1,n2", "localNode=n1", "sharedPaths=" + tmp.resolve("shared"));
    Path sh = Files.createDirectories(tmp.resolve("shared/h1"));
    Files.writeString(sh.resolve("gh.version"), "11.2.0.4.0");
    assertTrue(ghs().isSharedPath(sh.toString(), me));
    // isSharedPath runs GH_SRVMHELPER isSharedPath on the local node n1, with the active node list
    // and the path, and it is the first logged command.
    assertEquals("n1 " + me + " GH_SRVMHELPER isSharedPath n1,n2 " + sh, log().get(0));
    Path local = home("h2", "12.1.0.2.0");
    assertFalse(ghs().isSharedPath(local.toString(), me));
    assertEquals(Map.of("srcHomeShared", "TRUE", "srcHomeVer", "11.2.0.4", "srcHomeUser", me),
                 ghs().fetchSRCHomeInfo(sh.toString()));
    assertEquals("FALSE", ghs().fetchSRCHomeInfo(local.toString()).get("srcHomeShared"));
    assertThrows(OperationException.class, () -> ghs().fetchSRCHomeInfo(tmp.resolve("none").toString()));
  }

  @Test
  void nfsAndExportResourcesStartAndGo() throws Exception
  {
    // Both NFS entries use the same export, and n1's server havip1 matches export e1.
    Path exp = Files.createDirectories(tmp.resolve("exp"));
    Path mnt = tmp.resolve("mnt");
    state("nfs", "n1.mountPath=" + mnt, "n1.exportPath=" + exp, "n1.server=havip1", "n1.running=false",
          "n2.mountPath=" + tmp.resolve("mnt2"), "n2.exportPath=" + exp, "n2.running=false");
    state("exports", "e1.path=" + exp, "e1.havip=havip1", "e1.running=false");
    BaseCommonOperation op = ghs();
    // startNFS marks n1 running and makes the mount path a symbolic link to the export directory;
    // a second start is accepted.
    op.startNFS(mnt.toString());
    assertEquals("true", stateOf("nfs").getProperty("n1.running"));
    assertEquals(exp, Files.readSymbolicLink(mnt));
    op.startNFS(mnt.toString());
    // removeNFS deletes the link and n1's entries. A second remove throws NotExistsException, and
    // starting a removed mount throws OperationException.
    op.removeNFS(mnt.toString());
    assertFalse(Files.exists(mnt));
    assertNull(stateOf("nfs").getProperty("n1.mountPath"));
    assertThrows(NotExistsException.class, () -> op.removeNFS(mnt.toString()));
    assertThrows(OperationException.class, () -> op.startNFS(mnt.toString()));
    // n2 was never started, yet remove still drops its entries.
    op.removeNFS(tmp.resolve("mnt2").toString());
    assertNull(stateOf("nfs").getProperty("n2.mountPath"));

    // Starting e1 twice is accepted; an unknown export name is an OperationException that names
    // it.
    op.startExportFS("e1");
    assertEquals("true", stateOf("exports").getProperty("e1.running"));
    op.startExportFS("e1");
    Exception e = assertThrows(OperationException.class, () -> op.startExportFS("e9"));
    assertTrue(e.getMessage().contains("e9"));
  }
}
