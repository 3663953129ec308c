/*
 * Checked exception with a message and optional cause; the cause-only form reuses the cause's
 * message.
 */
package oracle.gridhome.common;

public class GHCommonException extends Exception
{
  public GHCommonException(String msg)
  {
    super(msg);
  }

  public GHCommonException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public GHCommonException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
