/*
 * Checks the tagged action-result text, in which a status part, output lines and named return
 * values come from separate generator calls. The parts are simply concatenated and then parsed
 * back by the GridHomeActionResult constructor. The tests cover a failure carrying a
 * facility-prefixed message, escaping and read-back of awkward text, and rejection of malformed
 * input with GridHomeActionException.
 */
package oracle.cluster.gridhome.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.cluster.gridhome.client.GridHomeActionResult.ActionStatus;

/**
 * The action-result format: tagged parts that read back as one result when concatenated.
 */
class GridHomeActionResultTest
{
  @Test
  void statusAndPrefixedMessageConcatenatedReadAsOneFailedResult() throws Exception
  {
    // as checkACFSRunning builds it
    GridHomeActionResult r = new GridHomeActionResult(
      GridHomeActionResult.generateStatus(ActionStatus.EXCEPTION) +
      GridHomeActionResult.generateOutput("PrGo", "1268", true,
                                          new String[] { "orcl", "wc1", "acfs1", "/dev/v1" }));
    // An EXCEPTION status reads as failure, and the prefixed message comes back as one output line
    // that starts with the facility in upper case followed by the id, "PRGO-1268 : ".
    assertFalse(r.isSuccess());
    assertEquals(1, r.getOutput().length);
    assertTrue(r.getOutput()[0].startsWith("PRGO-1268 : "), r.getOutput()[0]);
    assertTrue(r.getOutput()[0].contains("a database orcl using working copy wc1 because the" +
                                         " file system acfs1 using volume device /dev/v1 "));
    // of several status parts the worst counts, in any order
    String fail = GridHomeActionResult.generateStatus(ActionStatus.FAILURE);
    String ok = GridHomeActionResult.genSuccessOutput(new String[] { "x" });
    assertFalse(new GridHomeActionResult(fail + ok).isSuccess());
    assertFalse(new GridHomeActionResult(ok + fail).isSuccess());
  }

  @Test
  void outputLinesAndReturnValuesReadBackEscaped() throws Exception
  {
    String odd = "a <b> & \"c\" </OUTPUT>";
    // Whitespace between parts is tolerated. The null-valued return value is dropped and so is
    // absent from the map, the quote inside a return-value name survives, and an empty output part
    // reads back as an empty line.
    GridHomeActionResult r = new GridHomeActionResult(
      GridHomeActionResult.genSuccessOutput(new String[] { "line1", odd }) + "\n " +
      GridHomeActionResult.generateReturnValue("ckptState", "TRUE") +
      GridHomeActionResult.generateReturnValue("tmpl\"Path", odd) +
      GridHomeActionResult.generateReturnValue("havipname", null) +
      GridHomeActionResult.generateOutput(""));
    assertTrue(r.isSuccess());
    assertArrayEquals(new String[] { "line1", odd, "" }, r.getOutput());
    assertEquals(Map.of("ckptState", "TRUE", "tmpl\"Path", odd), r.getReturnValues());
  }

  @Test
  void malformedResultsAreRejected()
  {
    String ok = GridHomeActionResult.generateStatus(ActionStatus.SUCCESS);
    // Covers null and empty text, bare text, output without a status, stray text before or after
    // the parts, and an unknown status. It also covers a status tag left open, an unclosed RETVAL,
    // an attribute quote that never ends, and an unknown tag.
    String[] bad = { null, "", "TRUE", GridHomeActionResult.generateOutput("x"),
                     ok + "junk", "junk" + ok, "<STATUS>BOGUS</STATUS>", "<STATUS>SUCCESS",
                     ok + "<RETVAL name=\"a\">1", ok + "<RETVAL name=\"a>1</RETVAL>",
                     ok + "<OTHER>1</OTHER>" };
    for (String s : bad)
      assertThrows(GridHomeActionException.class, () -> new GridHomeActionResult(s), s);
  }
}
