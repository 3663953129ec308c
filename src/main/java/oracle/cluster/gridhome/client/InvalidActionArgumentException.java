/*
 * Checked exception with a message and optional cause; the cause-only form reuses the cause's
 * message.
 */
package oracle.cluster.gridhome.client;

public class InvalidActionArgumentException extends Exception
{
  public InvalidActionArgumentException(String msg)
  {
    super(msg);
  }

  public InvalidActionArgumentException(Throwable cause)
  {
    // A null cause throws NullPointerException here, since its message is read before super runs.
    super(cause.getMessage(), cause);
  }

  public InvalidActionArgumentException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
