package oracle.gridhome.impl.operation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.rmi.RMIConnectorServer;

import oracle.gridhome.container.GHMBeanCommon;

/**
 * The start: "server" runs the GHS at gh.server; "GHS|GHC method operand..." runs one
 * BaseCommonOperation method in a container of that type.
 */
public class GHMain
{
  public static void main(String[] args)
  {
    try
    {
      if (args.length == 1 && args[0].equals("server"))
      {
        serve();
        return;
      }
      if (args.length < 2)
      {
        throw new IllegalArgumentException("usage: server | GHS|GHC <method> <operand>...");
      }
      GHOperationCommonImpl.ContainerType type =
        GHOperationCommonImpl.ContainerType.valueOf(args[0]);
      Object ret = run(newOperation(type, new GHMBeanCommon()), args[1],
                       Arrays.copyOfRange(args, 2, args.length));
      System.out.println(ret);
      System.exit(0);
    }
    catch (Throwable t)
    {
      if (t instanceof InvocationTargetException)
        t = t.getCause();
      System.err.println(t.getMessage() != null ? t.getMessage() : t.toString());
      System.exit(1);
    }
  }

  /**
   * The real container of a type: its operation context, its MBean and its operations.
   */
  static BaseCommonOperation newOperation(GHOperationCommonImpl.ContainerType type,
                                          GHMBeanCommon mbean)
  {
    return new BaseCommonOperation(mbean, new GHOperationCommonImpl(type));
  }

  /**
   * Runs the non-private method name of op that takes as many parameters as operands and
   * accepts them as text; its result, or "completed" for a void method.
   */
  static Object run(BaseCommonOperation op, String name, String[] operands) throws Exception
  {
    List<Method> candidates = new ArrayList<Method>();
    for (Method m : BaseCommonOperation.class.getDeclaredMethods())
    {
      if (m.getName().equals(name) && m.getParameterCount() == operands.length &&
          !Modifier.isPrivate(m.getModifiers()))
        candidates.add(m);
    }
    // Overloads of one arity differ in parameter types: try the one with the fewest String
    // parameters first, so an enum or number operand picks its typed overload.
    Collections.sort(candidates, Comparator.comparingLong(
        (Method m) -> Arrays.stream(m.getParameterTypes()).filter(c -> c == String.class).count()));
    for (Method m : candidates)
    {
      Object[] values = convert(m.getParameterTypes(), operands);
      if (values != null)
      {
        m.setAccessible(true);
        Object ret = m.invoke(op, values);
        return m.getReturnType() == void.class ? "completed" : ret;
      }
    }
    throw new IllegalArgumentException("no method " + name + " of BaseCommonOperation takes " +
                                       Arrays.toString(operands));
  }

  /**
   * The operands as values of types, or null when one does not fit its type.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static Object[] convert(Class<?>[] types, String[] operands)
  {
    Object[] values = new Object[types.length];
    try
    {
      for (int i = 0; i < types.length; i++)
      {
        String s = operands[i];
        if (types[i] == String.class)
          values[i] = s;
        else if (types[i] == Integer.class || types[i] == int.class)
          values[i] = Integer.valueOf(s);
        else if (types[i] == Boolean.class || types[i] == boolean.class)
        {
          if (!s.equals("true") && !s.equals("false"))
            return null;
          values[i] = Boolean.valueOf(s);
        }
        else if (types[i].isEnum())
          values[i] = Enum.valueOf((Class<Enum>) types[i], s);
        else
          return null;
      }
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
    return values;
  }

  /**
   * Runs the GHS container at gh.server until the process is stopped. The registry, the
   * connector and every connection listen on the gh.server host only, and the stubs handed
   * out name that host.
   */
  static void serve() throws Exception
  {
    String[] addr = GHOperationCommonImpl.getServerAddress();
    InetAddress host = InetAddress.getByName(addr[0]);
    System.setProperty("java.rmi.server.hostname", addr[0]);
    RMIServerSocketFactory ssf = port -> new ServerSocket(port, 0, host);
    LocateRegistry.createRegistry(Integer.parseInt(addr[1]), null, ssf);

    GHMBeanCommon mbean = new GHMBeanCommon();
    BaseCommonOperation op = newOperation(GHOperationCommonImpl.ContainerType.GHS, mbean);
    mbean.setDispatcher(new GHSActions(op)::dispatch);
    MBeanServer mbs = MBeanServerFactory.newMBeanServer();
    mbs.registerMBean(mbean, new ObjectName(ServerProxy.MBEAN_NAME));

    Map<String, Object> env =
      Map.<String, Object>of(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, ssf);
    JMXConnectorServer server =
      JMXConnectorServerFactory.newJMXConnectorServer(GHOperationCommonImpl.getServiceURL(),
                                                      env, mbs);
    server.start();
    System.out.println("GHS listening at " + addr[0] + ":" + addr[1] + " (" +
                       server.getAddress() + ")");
    Thread.currentThread().join();
  }
}
