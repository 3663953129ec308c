/*
 * Checked exception for an invalid site file; the cause-only form copies the message.
 */
package oracle.gridhome.repository;

public class SiteException extends Exception
{
  public SiteException(String msg)
  {
    super(msg);
  }

  public SiteException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public SiteException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
