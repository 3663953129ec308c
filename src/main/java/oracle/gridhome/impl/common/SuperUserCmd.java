/*
 * Runs a command through AdminHelper on each target node in turn and collects every node's
 * AdminResult by node name, in node order. Every public submit overload funnels into run and
 * differs only in which inputs it leaves at their defaults: local host, current OS user, no
 * listener (output then goes to the trace), and warnings counted as errors. Each node's output
 * lines are passed on before that node's status is judged.
 */
package oracle.gridhome.impl.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.adminhelper.AdminResult;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Hands privileged work to the helper: one call of the command per node (the local node when
 * none is named), as the named user (the current OS user when none is named). Any node ending
 * with a non-zero status raises AdminHelperException after all nodes have run, carrying the
 * results of the failed nodes.
 */
public class SuperUserCmd
{
  public SuperUserCmd()
  {
  }

  public Map<String, AdminResult> submit(String user, List<String> nodes, String cmd,
                                         String[] args)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(user, nodes, cmd, args, null, true);
  }

  public Map<String, AdminResult> submit(String user, List<String> nodes, String cmd,
                                         String[] args, ProgressListener plsnr)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(user, nodes, cmd, args, plsnr, true);
  }

  /**
   * warningAsError true: a warning (status 2) also raises AdminHelperException, so that the
   * caller can tell it from a failure (see OracleDBHomeImpl.isWarningOnly); false: a warning
   * counts as success.
   */
  public Map<String, AdminResult> submit(String user, List<String> nodes, String cmd,
                                         String[] args, ProgressListener plsnr,
                                         boolean warningAsError)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(user, nodes, cmd, args, plsnr, warningAsError);
  }

  /**
   * Takes the command before the user and has no node list, so it runs on the local host only.
   */
  public Map<String, AdminResult> submit(String cmd, String user, String[] args,
                                         ProgressListener plsnr, boolean warningAsError)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(user, null, cmd, args, plsnr, warningAsError);
  }

  public Map<String, AdminResult> submit(String cmd, String user, String[] args,
                                         ProgressListener plsnr)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(user, null, cmd, args, plsnr, true);
  }

  /**
   * Runs as the current OS user.
   */
  public Map<String, AdminResult> submit(List<String> nodes, String cmd, String[] args,
                                         ProgressListener plsnr)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(null, nodes, cmd, args, plsnr, true);
  }

  public Map<String, AdminResult> submit(String cmd, String[] args)
    throws AdminHelperException, UtilException, SoftwareModuleException, NotExistsException
  {
    return run(null, null, cmd, args, null, true);
  }

  private Map<String, AdminResult> run(String user, List<String> nodes, String cmd,
                                       String[] args, ProgressListener plsnr,
                                       boolean warningAsError)
    throws AdminHelperException, UtilException
  {
    // An empty list is treated like null, so the command still runs once, on the local host.
    if (nodes == null || nodes.isEmpty())
    {
      nodes = Collections.singletonList(new Util().getLocalHostName());
    }
    if (user == null)
    {
      user = System.getProperty("user.name");
    }
    // LinkedHashMap keeps node order; a node listed twice runs twice, but the map keeps only its
    // last result.
    Map<String, AdminResult> results = new LinkedHashMap<String, AdminResult>();
    Map<String, AdminResult> errors = new LinkedHashMap<String, AdminResult>();
    StringBuilder msg = new StringBuilder();
    for (String node : nodes)
    {
      Trace.out("Submitting " + cmd + " on " + node + " as " + user);
      AdminResult res = AdminHelper.run(node, user, cmd, args);
      results.put(node, res);
      for (String line : res.getOutput())
      {
        if (plsnr != null)
        {
          plsnr.writeProgress(line);
        }
        else
        {
          Trace.out(line);
        }
      }
      // Status 0 is success, and 2 is a warning that fails only when warningAsError is true; any
      // other non-zero status fails. For example, with warningAsError false, statuses 0, 2 and 1
      // on nodes a, b and c make only c an error.
      if (res.getStatus() != 0 && (warningAsError || res.getStatus() != 2))
      {
        errors.put(node, res);
        msg.append(" ").append(node).append(": ").append(res.getMsg());
      }
    }
    // Checked only after every node has run, so a failure on one node does not stop the later
    // nodes; the results map is then not returned.
    if (!errors.isEmpty())
    {
      // The message has the form "cmd failed on [n1, n2]: n1: m1 n2: m2", with each failed node's
      // message in node order.
      throw new AdminHelperException(cmd + " failed on " + errors.keySet() + ":" + msg, errors);
    }
    return results;
  }
}
