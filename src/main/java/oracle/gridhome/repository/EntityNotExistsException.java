/*
 * Thrown by Repository.entityFile when a named entity's properties file is missing or the name is
 * null.
 */
package oracle.gridhome.repository;

public class EntityNotExistsException extends Exception
{
  public EntityNotExistsException(String msg)
  {
    super(msg);
  }

  public EntityNotExistsException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public EntityNotExistsException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
