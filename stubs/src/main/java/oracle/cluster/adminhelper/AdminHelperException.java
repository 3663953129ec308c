// Stand-in for the privileged helper's failure: the message and the results of the nodes that failed.
package oracle.cluster.adminhelper;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;

public class AdminHelperException extends SoftwareModuleException
{
  private final Map<String, AdminResult> m_errorMap;

  public AdminHelperException(String msg, Map<String, AdminResult> errorMap)
  {
    super(msg);
    m_errorMap = errorMap == null ? new HashMap<String, AdminResult>() : errorMap;
  }

  public Map<String, AdminResult> getErrorMap()
  {
    return m_errorMap;
  }

  // The message of the first failed node that has one, else the exception's message.
  public String getKeyMessage()
  {
    for (AdminResult r : m_errorMap.values())
    {
      if (r != null && r.getMsg() != null && !r.getMsg().isEmpty())
      {
        return r.getMsg();
      }
    }
    return getMessage();
  }
}
