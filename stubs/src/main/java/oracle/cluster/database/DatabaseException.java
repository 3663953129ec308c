/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.cluster.database;

public class DatabaseException extends oracle.cluster.common.SoftwareModuleException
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
