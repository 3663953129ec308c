package oracle.gridhome.impl.operation;

import java.util.Arrays;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import oracle.cluster.gridhome.GridHomeClientException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The GHC's handle on the GHS: invokes the server methods of the GHS MBean.
 */
public class ServerProxy
{
  /**
   * The server methods; each one's string form is its MBean operation name.
   */
  public enum ServerMethod
  {
    IS_CKPT_EXISTS(3), WRITE_CKPT(3), READ_CKPT(3), WRITE_CKPT_PROP_DATA(3),
    READ_CKPT_PROP_DATA(3), READ_CKPT_PROP(3), DELETE_CKPT_FILE(3), SET_WC_COMPLETE(2),
    EXPORT_TMPL_PATH(2), DELETE_WORKINGCOPY(2), READ_UID(0), FETCH_WCINFO(3);

    private final int m_stringParams;

    ServerMethod(int stringParams)
    {
      m_stringParams = stringParams;
    }

    /**
     * The parameter types: that many Strings, or one Integer (the uid) for READ_UID.
     */
    public String[] getSignature()
    {
      if (m_stringParams == 0)
        return new String[] { Integer.class.getName() };
      String[] sig = new String[m_stringParams];
      Arrays.fill(sig, String.class.getName());
      return sig;
    }
  }

  /**
   * The name the GHS registers its MBean under.
   */
  public static final String MBEAN_NAME = "gridhome:type=GHS";

  private final MBeanServerConnection m_conn;

  ServerProxy(MBeanServerConnection conn)
  {
    m_conn = conn;
  }

  public String invokeAction(String name, Object[] params, String[] signature)
    throws GridHomeClientException
  {
    Trace.out("Invoking server method " + name);
    try
    {
      return (String) m_conn.invoke(new ObjectName(MBEAN_NAME), name, params, signature);
    }
    catch (Exception e)
    {
      throw new GridHomeClientException(e);
    }
  }
}
