/*
 * Checked exception; the cause-only constructor copies the cause's message.
 */
package oracle.gridhome.repository;

public class ACEException extends Exception
{
  public ACEException(String msg)
  {
    super(msg);
  }

  public ACEException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public ACEException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
