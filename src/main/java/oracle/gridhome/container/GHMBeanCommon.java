/*
 * Exposes the container's server methods over JMX as a dynamic MBean. getMBeanInfo lists one
 * operation per ServerProxy.ServerMethod, with parameters typed by that method's signature and a
 * String return. invoke forwards the operation name and arguments to the dispatcher given through
 * setDispatcher. The MBean has no attributes: single reads and writes fail, and the bulk calls
 * return empty lists.
 */
package oracle.gridhome.container;

import java.util.function.BiFunction;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

import oracle.gridhome.impl.operation.ServerProxy;

/**
 * The container MBean: its operations are the server methods, each handed with its arguments
 * to the container's dispatcher, which answers with an action result string.
 */
public class GHMBeanCommon implements DynamicMBean
{
  /**
   * Null until setDispatcher is called; an invoke before that throws NullPointerException.
   */
  private BiFunction<String, Object[], String> m_dispatcher;

  public void setDispatcher(BiFunction<String, Object[], String> dispatcher)
  {
    m_dispatcher = dispatcher;
  }

  @Override
  public Object invoke(String actionName, Object[] params, String[] signature)
  {
    // The signature is ignored, so the dispatcher alone tells operations apart, by name and by the
    // parameter values.
    return m_dispatcher.apply(actionName, params);
  }

  @Override
  public MBeanInfo getMBeanInfo()
  {
    ServerProxy.ServerMethod[] methods = ServerProxy.ServerMethod.values();
    MBeanOperationInfo[] ops = new MBeanOperationInfo[methods.length];
    for (int i = 0; i < methods.length; i++)
    {
      String[] sig = methods[i].getSignature();
      MBeanParameterInfo[] pinfo = new MBeanParameterInfo[sig.length];
      for (int j = 0; j < sig.length; j++)
        pinfo[j] = new MBeanParameterInfo("p" + j, sig[j], null);
      ops[i] = new MBeanOperationInfo(methods[i].toString(), null, pinfo,
                                      String.class.getName(), MBeanOperationInfo.ACTION);
    }
    return new MBeanInfo(getClass().getName(), "GHS server methods", null, null, ops, null);
  }

  @Override
  public Object getAttribute(String attribute) throws AttributeNotFoundException
  {
    throw new AttributeNotFoundException(attribute);
  }

  @Override
  public void setAttribute(Attribute attribute) throws AttributeNotFoundException
  {
    throw new AttributeNotFoundException(attribute.getName());
  }

  @Override
  public AttributeList getAttributes(String[] attributes)
  {
    return new AttributeList();
  }

  @Override
  public AttributeList setAttributes(AttributeList attributes)
  {
    return new AttributeList();
  }
}
