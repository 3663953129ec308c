// Stand-in for the maker's trace library: writes to stderr only when -Dgh.trace=true.
package oracle.ops.mgmt.trace;

/**
 * A pattern String.format rejects prints unformatted, followed by the arguments.
 */
public final class Trace
{
  private Trace()
  {
  }

  private static boolean on()
  {
    return Boolean.getBoolean("gh.trace");
  }

  public static void out(String msg)
  {
    if (on())
    {
      System.err.println(msg);
    }
  }

  public static void out(String fmt, Object... args)
  {
    if (on())
    {
      String text = fmt;
      if (args != null && args.length > 0)
      {
        try
        {
          text = String.format(fmt, args);
        }
        catch (java.util.IllegalFormatException e)
        {
          text = fmt + " " + java.util.Arrays.toString(args);
        }
      }
      System.err.println(text);
    }
  }
}
