/*
 * Checked exception, thrown for example when a working copy has no owner.
 */
package oracle.gridhome.repository;

public class OSUserException extends Exception
{
  public OSUserException(String msg)
  {
    super(msg);
  }

  public OSUserException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public OSUserException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
