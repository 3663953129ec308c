/* Stand-in: replaces the cluster manager's exception of this name (not available here). */
package oracle.ops.mgmt.database;

public class ConfigurationException extends Exception
{
  public ConfigurationException(String msg)
  {
    super(msg);
  }

  public ConfigurationException(Throwable cause)
  {
    super(cause);
  }

  public ConfigurationException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
