/*
 * Checked operation failure; the cause-only constructor reuses the cause's message as its own.
 */
package oracle.gridhome.impl.operation;

public class OperationException extends Exception
{
  public OperationException(String msg)
  {
    super(msg);
  }

  public OperationException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public OperationException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
