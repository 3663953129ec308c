package oracle.cluster.gridhome.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * The answer of an action as one string of tagged parts: <STATUS>..</STATUS>,
 * <OUTPUT>..</OUTPUT> (one per line) and <RETVAL name="..">..</RETVAL>. Payloads are escaped
 * (&amp; &lt; &gt; &quot;), so any concatenation of parts parses as one result.
 */
public class GridHomeActionResult
{
  public enum ActionStatus
  {
    SUCCESS, FAILURE, EXCEPTION
  }

  private static final String STATUS = "STATUS";
  private static final String OUTPUT = "OUTPUT";
  private static final String RETVAL = "RETVAL";
  private static final String NAME_ATTR = " name=\"";

  private ActionStatus m_status = null;
  private final List<String> m_output = new ArrayList<String>();
  private final Map<String, String> m_retVals = new LinkedHashMap<String, String>();

  /**
   * Parses a result string; GridHomeActionException when it has no status part or holds text
   * outside the parts. Of several status parts the worst one counts.
   */
  public GridHomeActionResult(String result) throws GridHomeActionException
  {
    if (result == null)
    {
      throw new GridHomeActionException("not an action result: null");
    }
    int pos = 0;
    while (pos < result.length())
    {
      if (Character.isWhitespace(result.charAt(pos)))
      {
        pos++;
        continue;
      }
      String tag = null;
      String name = null;
      int start;
      if (result.startsWith("<" + STATUS + ">", pos))
      {
        tag = STATUS;
        start = pos + STATUS.length() + 2;
      }
      else if (result.startsWith("<" + OUTPUT + ">", pos))
      {
        tag = OUTPUT;
        start = pos + OUTPUT.length() + 2;
      }
      else if (result.startsWith("<" + RETVAL + NAME_ATTR, pos))
      {
        tag = RETVAL;
        int nameStart = pos + RETVAL.length() + 1 + NAME_ATTR.length();
        int nameEnd = result.indexOf("\">", nameStart);
        if (nameEnd < 0)
        {
          throw new GridHomeActionException("not an action result: " + result);
        }
        name = unescape(result.substring(nameStart, nameEnd));
        start = nameEnd + 2;
      }
      else
      {
        throw new GridHomeActionException("not an action result: " + result);
      }
      String close = "</" + tag + ">";
      int end = result.indexOf(close, start);
      if (end < 0)
      {
        throw new GridHomeActionException("not an action result: " + result);
      }
      String value = unescape(result.substring(start, end));
      if (tag == STATUS)
      {
        ActionStatus status;
        try
        {
          status = ActionStatus.valueOf(value);
        }
        catch (IllegalArgumentException iae)
        {
          throw new GridHomeActionException("not an action status: " + value);
        }
        if (m_status == null || status.ordinal() > m_status.ordinal())
        {
          m_status = status;
        }
      }
      else if (tag == OUTPUT)
      {
        m_output.add(value);
      }
      else
      {
        m_retVals.put(name, value);
      }
      pos = end + close.length();
    }
    if (m_status == null)
    {
      throw new GridHomeActionException("action result without status: " + result);
    }
  }

  public static String generateStatus(ActionStatus status)
  {
    return part(STATUS, "", status.name());
  }

  /**
   * An output part holding message id of facility, read from its bundle in
   * oracle.gridhome.resources with args filled in.
   */
  public static String generateOutput(String facility, String id, boolean prefix, String[] args)
  {
    MessageBundle msgBndl = MessageBundle.getMessageBundle(facility);
    msgBndl.setPackage("oracle.gridhome.resources");
    return generateOutput(msgBndl.getMessage(id, prefix, (Object[]) args));
  }

  public static String generateOutput(String line)
  {
    return part(OUTPUT, "", line);
  }

  /**
   * A return-value part; none for a null value, so the parsed map holds no entry for name.
   */
  public static String generateReturnValue(String name, String value)
  {
    if (value == null)
    {
      return "";
    }
    return part(RETVAL, NAME_ATTR + escape(name) + "\"", value);
  }

  /**
   * A success status followed by one output part per line.
   */
  public static String genSuccessOutput(String[] lines)
  {
    StringBuilder sb = new StringBuilder(generateStatus(ActionStatus.SUCCESS));
    if (lines != null)
    {
      for (String line : lines)
      {
        sb.append(generateOutput(line));
      }
    }
    return sb.toString();
  }

  public boolean isSuccess()
  {
    return m_status == ActionStatus.SUCCESS;
  }

  public String[] getOutput()
  {
    return m_output.toArray(new String[m_output.size()]);
  }

  public Map<String, String> getReturnValues()
  {
    return m_retVals;
  }

  private static String part(String tag, String attr, String value)
  {
    return "<" + tag + attr + ">" + escape(value) + "</" + tag + ">";
  }

  private static String escape(String s)
  {
    if (s == null)
    {
      return "";
    }
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
  }

  private static String unescape(String s)
  {
    return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<")
            .replace("&amp;", "&");
  }
}
