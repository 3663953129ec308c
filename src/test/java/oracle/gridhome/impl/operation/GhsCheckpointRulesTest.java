/*
 * Exercises the checkpoint methods of the operation from ghs(): which file each checkpoint goes
 * to, when a start may replace an earlier state, and how per-property entries behave in state and
 * raw-data modes. Each test writes through the operation and then reads the stored file back with
 * stored(). The asserts therefore check both the returned "TRUE"/"FALSE" strings and what lands on
 * disk. Keys in a checkpoint file are the operation type, or the type plus "/" and a property
 * name.
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import oracle.gridhome.common.GHCheckPointState;

/** The checkpoint root choice and the rerun rules of the checkpoint methods, on the GHS. */
class GhsCheckpointRulesTest extends GhsTestBase
{
  /**
   * The operation type used as the checkpoint key in most steps here.
   */
  private static final String MOVE = "DATABASE_MOVE";

  /**
   * Reads one key from the checkpoint file of root; a key never written gives null.
   */
  private String stored(String root, String key) throws Exception
  {
    return read(ckpt(root)).getProperty(key);
  }

  @Test
  void rootIsTheWorkingCopyTheImageOrTheCheckpointName() throws Exception
  {
    BaseCommonOperation op = ghs();
    // One checkpoint name serves every call, yet the root comes from the args first. -workingcopy
    // gives "WC_wc1" even when -image is also present, -newworkingcopy gives "WC_wc2", and -image
    // alone gives "IMG_wc1". For DATABASE_MOVE the root stays the checkpoint name "m1" even with
    // -workingcopy.
    String p = "{chkptname=m1}";
    op.writeCkptStart(p, "-workingcopy wc1 -image x", "WORKINGCOPY_CLONE");
    op.writeCkptStart(p, "-newworkingcopy wc2", "WORKINGCOPY_CLONE");
    op.writeCkptStart(p, "-image wc1", "IMAGE_COPY");
    op.writeCkptStart(p, "-workingcopy wc3 -image img3", "WORKINGCOPY_IMAGE");
    op.writeCkptStart(p, "-workingcopy wc1", MOVE);
    // The "/" in the name is percent-encoded, so the root is the single file name "a%2Fb_c".
    op.writeCkptStart("{chkptname=a/b_c}", "", MOVE);
    assertEquals("CKPTSTART", stored("WC_wc1", "WORKINGCOPY_CLONE"));
    assertEquals("CKPTSTART", stored("WC_wc2", "WORKINGCOPY_CLONE"));
    assertEquals("CKPTSTART", stored("IMG_wc1", "IMAGE_COPY"));
    assertEquals("CKPTSTART", stored("WC_wc3", "WORKINGCOPY_IMAGE"));
    assertEquals("CKPTSTART", stored("m1", MOVE));
    assertEquals("CKPTSTART", stored("a%2Fb_c", MOVE));
    // When -workingcopy is present, neither image argument becomes a root.
    assertFalse(Files.exists(ckpt("IMG_img3")) || Files.exists(ckpt("IMG_x")));
    assertNull(stored("WC_wc1", MOVE));
    // Existence is judged by the root the args select, not by chkptname. "-image wc1" finds
    // IMG_wc1 although no checkpoint named zz was ever written. IMAGE_COPY with -workingcopy wc1
    // looks in WC_wc1, which holds only WORKINGCOPY_CLONE.
    assertEquals("TRUE", op.isGHCheckpointExists("{chkptname=zz}", "-image wc1", "IMAGE_COPY"));
    assertEquals("FALSE", op.isGHCheckpointExists(p, "-workingcopy wc1", "IMAGE_COPY"));
    // -workingcopy with no value fails instead of falling back to the checkpoint name.
    assertThrows(OperationException.class, () -> op.writeCkptStart(p, "-workingcopy", "WORKINGCOPY_CLONE"));
  }

  @Test
  void startNeverOverwritesWhileSuccessAndOtherStatesDo() throws Exception
  {
    BaseCommonOperation op = ghs();
    String p = "{chkptname=m1}";
    // A fresh start and a repeated start both answer "FALSE".
    assertEquals("FALSE", op.writeCkptStart(p, "", MOVE));
    assertEquals("FALSE", op.writeCkptStart(p, "", MOVE));
    op.writeCkptSuc(p, "", MOVE);
    assertEquals("CKPTSUC", stored("m1", MOVE));
    // Only after CKPTSUC does start answer "TRUE", and it then keeps the success, so a rerun can
    // skip finished work.
    assertEquals("TRUE", op.writeCkptStart(p, "", MOVE));
    assertEquals("CKPTSUC", stored("m1", MOVE));
    // After CKPTFAIL replaces the success, start answers "FALSE" again, which means the step is
    // redone.
    assertEquals("FALSE", op.writeCkptState("{chkptname=m1, chkptstate=CKPTFAIL}", "", MOVE));
    assertEquals("FALSE", op.writeCkptStart(p, "", MOVE));
    assertEquals("CKPTFAIL", stored("m1", MOVE));

    // a property named in list form, "[orcl]", follows the same rules
    String pp = "{chkptname=m1, chkptprops=[orcl]}";
    // The brackets of "[orcl]" are stripped, and the state goes under "DATABASE_MOVE/orcl", apart
    // from the operation's own key. readGHCheckpoint answers "FALSE" while that entry is only
    // started.
    op.writeGHCheckpoint(pp, "", MOVE, GHCheckPointState.CKPTSTART, true);
    assertEquals("CKPTSTART", stored("m1", MOVE + "/orcl"));
    assertEquals("FALSE", op.readGHCheckpoint(pp, "", MOVE));
    op.writeCkptSuc(pp, "", MOVE);
    assertEquals("CKPTSUC", stored("m1", MOVE + "/orcl"));
    assertEquals("TRUE", op.writeCkptStart(pp, "", MOVE));
    assertEquals("CKPTSUC", stored("m1", MOVE + "/orcl"));
    op.writeCkptState("{chkptname=m1, chkptstate=CKPTFAIL, chkptprops=[orcl]}", "", MOVE);
    assertEquals("FALSE", op.readGHCheckpoint(pp, "", MOVE));
  }

  @Test
  void propertiesInStateAndRawModes() throws Exception
  {
    BaseCommonOperation op = ghs();
    op.writeCkptStart("{chkptname=m2}", "", MOVE);
    // In raw mode chkptstate carries free data, here a database name. It is stored under
    // "DATABASE_MOVE/DBLIST" and echoed by both the write and the read. The state-mode reader
    // throws on that same entry.
    String raw = "{chkptname=m2, chkptprops=DBLIST, chkptstate=orcl}";
    assertEquals("orcl", op.writeGHCheckpointPropertyData(raw, "", MOVE));
    assertEquals("orcl", stored("m2", MOVE + "/DBLIST"));
    assertEquals("orcl", op.readGHCheckpointPropertyData(raw, "", MOVE));
    assertThrows(OperationException.class, () -> op.readGHCheckpointProperty(raw, "", MOVE));

    String st = "{chkptname=m2, chkptprops=db1, chkptstate=CKPTSTART}";
    // In state mode the write returns the state it stored, and the read answers "TRUE" only for
    // CKPTSUC.
    assertEquals("CKPTSTART", op.writeGHCheckpointProperty(st, "", MOVE));
    assertEquals("FALSE", op.readGHCheckpointProperty(st, "", MOVE));
    assertEquals("CKPTSUC", op.writeGHCheckpointProperty(st.replace("CKPTSTART", "CKPTSUC"), "", MOVE));
    assertEquals("TRUE", op.readGHCheckpointProperty(st, "", MOVE));
    // the property write has no start rule: a start overwrites a success
    op.writeGHCheckpointProperty(st, "", MOVE);
    assertEquals("CKPTSTART", stored("m2", MOVE + "/db1"));
    // An unknown state name is refused before anything is stored, so db2 stays absent and both
    // readers answer "FALSE" for it.
    assertThrows(OperationException.class,
                 () -> op.writeGHCheckpointProperty("{chkptname=m2, chkptprops=db2, chkptstate=BOGUS}", "", MOVE));
    assertNull(stored("m2", MOVE + "/db2"));
    assertEquals("FALSE", op.readGHCheckpointProperty("{chkptname=m2, chkptprops=db2}", "", MOVE));
    assertEquals("FALSE", op.readGHCheckpointPropertyData("{chkptname=m2, chkptprops=db2}", "", MOVE));

    // deleteGHCkptFile takes the root as its third argument. After it runs the whole m2 file is
    // gone, and existence answers "FALSE".
    assertEquals("TRUE", op.deleteGHCkptFile("{}", "", "m2"));
    assertFalse(Files.exists(ckpt("m2")));
    assertEquals("FALSE", op.isGHCheckpointExists("{chkptname=m2}", "", MOVE));
  }
}
