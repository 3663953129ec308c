/*
 * Checked repository failure; the cause-only constructor copies the cause's message.
 */
package oracle.gridhome.repository;

public class RepositoryException extends Exception
{
  public RepositoryException(String msg)
  {
    super(msg);
  }

  public RepositoryException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public RepositoryException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
