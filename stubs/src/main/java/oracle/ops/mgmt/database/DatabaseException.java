/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.database;

public class DatabaseException extends Exception
{
  public DatabaseException(String msg)
  {
    super(msg);
  }

  public DatabaseException(Throwable cause)
  {
    super(cause);
  }

  public DatabaseException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
