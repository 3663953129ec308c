// Stand-in for the cluster manager's progress listener: shows each message on this process's console.
package oracle.cluster.common;

public class ProgressListener
{
  private final String m_host;
  private final int m_port;

  public ProgressListener(String host, int port)
  {
    m_host = host;
    m_port = port;
  }

  public String getListenerHost()
  {
    return m_host;
  }

  public int getListenerPort()
  {
    return m_port;
  }

  public void writeProgress(String msg)
  {
    System.out.println(msg);
  }
}
