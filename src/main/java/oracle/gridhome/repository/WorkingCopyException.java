/*
 * Checked exception for working-copy errors, built from a message, a cause, or both; the
 * cause-only form reuses the cause's message as its own.
 */
package oracle.gridhome.repository;

public class WorkingCopyException extends Exception
{
  public WorkingCopyException(String msg)
  {
    super(msg);
  }

  public WorkingCopyException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public WorkingCopyException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
