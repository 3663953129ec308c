// Stand-in for the privileged helper's per-node result: status, output lines and message.
package oracle.cluster.adminhelper;

import java.util.List;

public class AdminResult
{
  private final int m_status;
  private final List<String> m_output;
  private final String m_msg;

  public AdminResult(int status, List<String> output, String msg)
  {
    m_status = status;
    m_output = output;
    m_msg = msg;
  }

  public int getStatus()
  {
    return m_status;
  }

  public List<String> getOutput()
  {
    return m_output;
  }

  public String getMsg()
  {
    return m_msg;
  }
}
