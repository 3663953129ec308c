/*
 * Checked exception with a message and optional cause; given only a cause, it takes over that
 * cause's message.
 */
package oracle.cluster.gridhome.client;

public class GridHomeActionException extends Exception
{
  public GridHomeActionException(String msg)
  {
    super(msg);
  }

  public GridHomeActionException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public GridHomeActionException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
