/*
 * Checked exception with a message and optional cause; the cause-only form copies the cause's
 * message as its own.
 */
package oracle.cluster.gridhome;

public class GridHomeClientException extends Exception
{
  public GridHomeClientException(String msg)
  {
    super(msg);
  }

  public GridHomeClientException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public GridHomeClientException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
