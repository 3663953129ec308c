/*
 * Checks the two text parsers of GHServerCommon. processParameters must read back Map.toString()
 * text correctly even after repeated parse, edit and print cycles. processArgs turns an "-option
 * value" string into a map keyed by option name. The tests cover bare flags, stray whitespace,
 * empty and null input, and the exact error messages for unknown options and missing values.
 */
package oracle.gridhome.impl.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.impl.gridhome.client.InternalParameter;

/**
 * The params and args rules the jobs rest on: params are Map.toString() text parsed back over
 * and over; args are "-option value" with bare flags.
 */
class GHServerCommonTest
{
  private final GHServerCommon m_common = new GHServerCommon();

  @Test
  void paramsSurviveMapToStringRoundTripsAsJobsDoThem()
  {
    // The values hold the characters that Map.toString() itself uses: commas, "=", square brackets
    // and braces. They also include a leading dash and an empty string, so a parser that splits
    // naively on ", " or "=" would lose or merge entries.
    Map<String, String> expected = new LinkedHashMap<String, String>();
    expected.put(InternalParameter.GHOP_UID.toString(), "4");
    expected.put(InternalParameter.CHKPT_NAME.toString(), "-123_wc2_orcl");
    expected.put(InternalParameter.CHKPT_PROPS.toString(), "[db1, db2]");
    expected.put(InternalParameter.CHKPT_STATE.toString(), "a=b, c");
    expected.put(InternalParameter.USERNAME.toString(), "");
    expected.put(InternalParameter.CLUSTERNAME.toString(), "[n1=a, n2=b]");
    expected.put(InternalParameter.ADD_WC_RERUN.toString(), "{n1=a, n2=b}");
    // The text starts with one entry, and the first step writes that same key back with the same
    // value, so the final map holds exactly the seven expected keys.
    String params = "{ghopuid=4}";
    for (Map.Entry<String, String> e : expected.entrySet())
    {
      // each step parses the text, changes the map and writes it back, as moveDatabase does
      Map<String, String> map = m_common.processParameters(params);
      map.put(e.getKey(), e.getValue());
      params = map.toString();
    }
    // Three more rounds with no change check that parsing is stable. Text the parser produced and
    // printed again must not drift: "{n1=a, n2=b}" must stay one value under ADD_WC_RERUN rather
    // than turn into separate keys.
    for (int i = 0; i < 3; i++)
      params = m_common.processParameters(params).toString();
    assertEquals(expected, m_common.processParameters(params));
    // Both the text of an empty map and null give an empty map, not an error.
    assertEquals(Map.of(), m_common.processParameters("{}"));
    assertEquals(Map.of(), m_common.processParameters(null));
  }

  @Test
  void argsKeyedByOptionStringWithBareFlags() throws Exception
  {
    // Bare flags such as -nonrolling and -containerdb map to "true", and keys are the
    // GridHomeOption toString values.
    Map<String, String> expected = new LinkedHashMap<String, String>();
    expected.put(GridHomeOption.OLDWORKINGCOPY.toString(), "wc1");
    expected.put(GridHomeOption.NONROLLING.toString(), "true");
    expected.put(GridHomeOption.PDB_PREFIX.toString(), "pdb");
    expected.put(GridHomeOption.PDB_COUNT.toString(), "2");
    expected.put(GridHomeOption.CONTAINERDB.toString(), "true");
    // Leading, trailing and repeated spaces and a tab between tokens all count as plain
    // separators.
    assertEquals(expected, m_common.processArgs(
      "  -oldworkingcopy wc1 -nonrolling\t-pdbprefix pdb  -pdbcount 2 -containerdb "));
    assertEquals(Map.of(), m_common.processArgs(""));
    assertEquals(Map.of(), m_common.processArgs(null));
  }

  @Test
  void argsRejectUnknownOptionsAndMissingValues()
  {
    // Each row pairs an args string with its exact message. "-pdb_prefix" is refused although
    // -pdbprefix is accepted, so names must match exactly, and a token without a dash counts as an
    // unknown option. In the last row an option followed by another option is reported as missing
    // its value, rather than taking the next option as its value.
    String[][] cases = { { "-workingcopy wc1 -bogus x", "unknown option \"-bogus\"" },
                         { "wc1", "unknown option \"wc1\"" },
                         { "-pdb_prefix pdb", "unknown option \"-pdb_prefix\"" },
                         { "-workingcopy wc1 -dbname", "missing value for option \"-dbname\"" },
                         { "-workingcopy -nonrolling",
                           "missing value for option \"-workingcopy\"" } };
    // The args string doubles as the assertion message, so a failing row names itself.
    for (String[] c : cases)
      assertEquals(c[1], assertThrows(InvalidActionArgumentException.class,
                                      () -> m_common.processArgs(c[0])).getMessage(), c[0]);
  }
}
