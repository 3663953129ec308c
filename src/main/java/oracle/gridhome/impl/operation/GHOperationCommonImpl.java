/*
 * Holds what one container needs to run its operations: its type, a GHServerCommon, the cancel
 * marks, and a JMX connection to the GHS that is opened on first use, at the address taken from
 * gh.server. Several services answer according to the type. A GHC asks the GHS through ServerProxy
 * and parses the answer as a GridHomeActionResult; the GHS reads its own cancel marks or the
 * repository directly. doRemoteCopy copies a home from the local node to the cluster's other
 * active nodes, one file at a time.
 */
package oracle.gridhome.impl.operation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.gridhome.repository.EntityNotExistsException;
import oracle.gridhome.repository.Image;
import oracle.gridhome.repository.ImageException;
import oracle.gridhome.repository.ImageFactory;
import oracle.gridhome.repository.OSUserException;
import oracle.gridhome.repository.Repository;
import oracle.gridhome.repository.RepositoryException;
import oracle.gridhome.repository.WorkingCopy;
import oracle.gridhome.repository.WorkingCopyException;
import oracle.gridhome.repository.WorkingCopyFactory;
import oracle.gridhome.resources.PrGhMsgID;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * The operation context of a container: its type, its common services, the connection to the
 * GHS and the cancel marks.
 */
public class GHOperationCommonImpl
{
  public enum ContainerType
  {
    GHC, GHS
  }

  private final ContainerType m_containerType;
  private final GHServerCommon m_serverCommon = new GHServerCommon();
  private final CancelOperation m_cancelOp = new CancelOperation();
  // one connection to the GHS serves every call of this container
  private ServerProxy m_proxy = null;

  public GHOperationCommonImpl(ContainerType containerType)
  {
    m_containerType = containerType;
  }

  public ContainerType getContainerType()
  {
    return m_containerType;
  }

  public GHServerCommon getServerCommon()
  {
    return m_serverCommon;
  }

  public CancelOperation getCancelOperation()
  {
    return m_cancelOp;
  }

  /**
   * The GHS address, the system property gh.server as host:port (default localhost:7101).
   */
  static String[] getServerAddress()
  {
    String server = System.getProperty("gh.server", "localhost:7101");
    // The host is everything before the last colon, so ::1:7101 splits into host ::1 and port
    // 7101; a value with no colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
    int colon = server.lastIndexOf(':');
    return new String[] { server.substring(0, colon), server.substring(colon + 1) };
  }

  static JMXServiceURL getServiceURL() throws MalformedURLException
  {
    String[] addr = getServerAddress();
    return new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + addr[0] + ":" + addr[1] +
                             "/jmxrmi");
  }

  public ServerProxy connect() throws GridHomeClientException
  {
    // Connects on the first call and reuses the proxy afterwards; a failed connect leaves m_proxy
    // null, so the next call tries again.
    if (m_proxy == null)
    {
      try
      {
        Trace.out("Connecting to GHS at " + getServiceURL());
        m_proxy = new ServerProxy(JMXConnectorFactory.connect(getServiceURL())
                                  .getMBeanServerConnection());
      }
      catch (IOException e)
      {
        // The message names the address as host:port, for example localhost:7101, rejoined from
        // the split parts.
        throw new GridHomeClientException("cannot connect to the GHS at " +
                                          String.join(":", getServerAddress()) +
                                          ": " + e.getMessage(), e);
      }
    }
    return m_proxy;
  }

  /**
   * A cancellation point: null unless the operation uid has been cancelled, then the message
   * to fail with. A GHC asks the GHS, which holds the cancel marks.
   */
  public String checkAndInterrupt(Integer uid)
    throws GridHomeClientException, GridHomeActionException
  {
    boolean cancelled;
    if (m_containerType == ContainerType.GHC)
    {
      // READ_UID is sent the uid and answers with a return value named cancelOpState.
      String retVal =
        connect().invokeAction(ServerProxy.ServerMethod.READ_UID.toString(),
                               new Object[] { uid },
                               ServerProxy.ServerMethod.READ_UID.getSignature());
      // Only the exact text TRUE counts as cancelled, whatever the answer's status; a missing
      // cancelOpState or any other value reads as not cancelled.
      cancelled =
        "TRUE".equals(new GridHomeActionResult(retVal).getReturnValues().get("cancelOpState"));
    }
    else
    {
      // The GHS checks its mark file directly, and a null uid reads as not cancelled.
      cancelled = m_cancelOp.isUIDSet(uid);
    }
    if (!cancelled)
      return null;
    MessageBundle msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
    msgBndl.setPackage("oracle.gridhome.resources");
    // Returns message OPERATION_CANCELLED of the PrGh facility, with its prefix and filled in with
    // the uid.
    return msgBndl.getMessage(PrGhMsgID.OPERATION_CANCELLED, true, uid);
  }

  /**
   * The facts of working copy wcName: on the GHS from the repository, on a GHC from the GHS.
   */
  public WCInfo fetchWCInfoFromGHSToGHC(String params, String args, String wcName)
    throws OperationException, GridHomeClientException, GridHomeActionException
  {
    if (m_containerType == ContainerType.GHC)
    {
      String retVal =
        connect().invokeAction(ServerProxy.ServerMethod.FETCH_WCINFO.toString(),
                               new Object[] { params, args, wcName },
                               ServerProxy.ServerMethod.FETCH_WCINFO.getSignature());
      GridHomeActionResult result = new GridHomeActionResult(retVal);
      // A failed answer becomes an OperationException whose message is the answer's output lines
      // joined by line separators.
      if (!result.isSuccess())
      {
        throw new OperationException(String.join(System.lineSeparator(), result.getOutput()));
      }
      // On success, the answer's return values are used to build the WCInfo.
      return new WCInfo(result.getReturnValues());
    }
    try
    {
      Repository repository = m_serverCommon.getRepository();
      WorkingCopy wc = WorkingCopyFactory.getInstance(repository).fetchWorkingCopy(wcName);
      Image image = ImageFactory.getInstance(repository).fetchImage(wc.getImageName());
      // A missing database software version is sent as an empty string rather than null.
      return new WCInfo(image.getImageType().toString(),
                        image.getdbswVersion() == null ? "" : image.getdbswVersion().toString(),
                        wc.getOwner().getUserName(), wc.getSiteName(),
                        wc.getStorageType().toString(), wc.getHomePath(), wc.isComplete(),
                        wc.isShared());
    }
    catch (RepositoryException | WorkingCopyException | EntityNotExistsException |
           ImageException | OSUserException e)
    {
      // Each kind of repository-side failure is wrapped in one OperationException.
      throw new OperationException(e);
    }
  }

  /**
   * Copies every file of home from this node to the cluster's other active nodes.
   */
  public void doRemoteCopy(String params, String args, String home)
    throws InvalidActionArgumentException, OperationException
  {
    m_serverCommon.processArgs(args);
    // The parameters supply the progress listener that the message below goes to.
    Map<String, String> paramsMap = m_serverCommon.processParameters(params);
    MessageBundle msgBndl = MessageBundle.getMessageBundle("PrGo");
    msgBndl.setPackage("oracle.gridhome.resources");
    // Message 1253 of facility PrGo, without prefix, is written before the nodes are known, so it
    // appears even when no other node exists.
    m_serverCommon.writeMessage(m_serverCommon.getPListener(paramsMap),
                                msgBndl.getMessage("1253", false));
    try
    {
      String localNode = Cluster.getLocalNode();
      List<String> nodes = new ArrayList<String>();
      for (String node : new ClusterUtil().getActiveNodes())
      {
        // The local node is skipped because the files are read from it.
        if (!node.equals(localNode))
          nodes.add(node);
      }
      Trace.out("Copying " + home + " to nodes " + nodes);
      // A cluster with only the local node active copies nothing.
      if (nodes.isEmpty())
        return;
      ClusterCmd cmd = new ClusterCmd();
      List<Path> files;
      // The whole list is gathered and the walk's stream is closed before any copy starts; only
      // regular files are sent, never directory entries themselves.
      try (Stream<Path> walk = Files.walk(Paths.get(home)))
      {
        files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
      }
      // Each file goes to all target nodes in one call; an exception from any call stops the loop
      // and leaves the files already copied in place.
      for (Path file : files)
        cmd.copyFileToNodes(file.toString(), nodes.toArray(new String[nodes.size()]));
    }
    catch (ClusterException | ClusterUtilException | IOException e)
    {
      // Cluster, node-list and file-walk failures alike are wrapped in one OperationException.
      throw new OperationException(e);
    }
  }
}
