/*
 * Serves, on the GHS, the server methods a GHC invokes through ServerProxy. dispatch maps the
 * method name to its ServerMethod constant, runs the matching BaseCommonOperation or
 * GHOperationCommonImpl call, and wraps the answer in action-result text. The template export pair
 * creates, and later stops and removes, one HANFS export per database. Any exception on the way,
 * an unknown name included, becomes an EXCEPTION status and is not thrown to the caller.
 */
package oracle.gridhome.impl.operation;

import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.hanfs.ExportFS;
import oracle.cluster.hanfs.HANFSFactory;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.repository.EntityNotExistsException;
import oracle.gridhome.repository.Image;
import oracle.gridhome.repository.ImageException;
import oracle.gridhome.repository.ImageFactory;
import oracle.gridhome.repository.RepositoryException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.trace.Trace;

/**
 * The GHS's dispatch of the server methods a GHC invokes: each runs the GHS branch of the same
 * BaseCommonOperation method and answers with an action result string.
 */
public class GHSActions
{
  private final BaseCommonOperation m_op;
  /**
   * Taken once from m_op; it supplies the option parser, the repository and working-copy info.
   */
  private final GHOperationCommonImpl m_GHOpC;

  public GHSActions(BaseCommonOperation op)
  {
    m_op = op;
    m_GHOpC = op.getGHOperationCommon();
  }

  /**
   * Runs server method name with params; an exception becomes an EXCEPTION status with its
   * message as output.
   */
  public synchronized String dispatch(String name, Object[] params)
  {
    Trace.out("GHS serving " + name);
    try
    {
      // A param that is not a String becomes null in p. An index past params.length throws and is
      // reported as EXCEPTION, for example two params sent to a three-string method.
      String[] p = new String[params.length];
      for (int i = 0; i < params.length; i++)
        p[i] = params[i] instanceof String ? (String) params[i] : null;
      // valueOf throws IllegalArgumentException for a name that is no constant, and the catch
      // below turns that into an EXCEPTION status.
      switch (ServerProxy.ServerMethod.valueOf(name))
      {
        case IS_CKPT_EXISTS:
          return ckptState(m_op.isGHCheckpointExists(p[0], p[1], p[2]));
        case WRITE_CKPT:
          return ckptState(m_op.writeCkptState(p[0], p[1], p[2]));
        case READ_CKPT:
          return ckptState(m_op.readGHCheckpoint(p[0], p[1], p[2]));
        case WRITE_CKPT_PROP_DATA:
          return ckptState(m_op.writeGHCheckpointPropertyData(p[0], p[1], p[2]));
        case READ_CKPT_PROP_DATA:
          return ckptState(m_op.readGHCheckpointPropertyData(p[0], p[1], p[2]));
        case READ_CKPT_PROP:
          return ckptState(m_op.readGHCheckpointProperty(p[0], p[1], p[2]));
        case DELETE_CKPT_FILE:
          return ckptState(m_op.deleteGHCkptFile(p[0], p[1], p[2]));
        case SET_WC_COMPLETE:
          m_op.setWCComplete(p[0], p[1]);
          return GridHomeActionResult.genSuccessOutput(new String[] { });
        case READ_UID:
          // The uid is params[0] cast to Integer, matching the one-Integer signature ServerProxy
          // gives READ_UID.
          return GridHomeActionResult.genSuccessOutput(new String[] { }) +
            GridHomeActionResult.generateReturnValue("cancelOpState",
                                                     m_op.isUIDSet((Integer) params[0]));
        case EXPORT_TMPL_PATH:
          // Only the second param, the option string, is used here and for DELETE_WORKINGCOPY;
          // p[0] is ignored.
          return exportTemplate(p[1]);
        case DELETE_WORKINGCOPY:
          return removeTemplateExport(p[1]);
        case FETCH_WCINFO:
          return GridHomeActionResult.genSuccessOutput(new String[] { }) +
            m_GHOpC.fetchWCInfoFromGHSToGHC(p[0], p[1], p[2]).toReturnValues();
        default:
          // Reached only by a ServerMethod constant with no case above; every current constant has
          // one.
          throw new IllegalArgumentException("unknown server method " + name);
      }
    }
    catch (Exception e)
    {
      Trace.out("GHS failed to serve " + name + ": " + e);
      return exception(e);
    }
  }

  /**
   * Success status followed by one return value named ckptState, the form every checkpoint case
   * answers with.
   */
  private static String ckptState(String value)
  {
    return GridHomeActionResult.genSuccessOutput(new String[] { }) +
      GridHomeActionResult.generateReturnValue("ckptState", value);
  }

  private static String exception(Exception e)
  {
    // Falls back to toString when the message is null, so a bare NullPointerException yields its
    // class name.
    return GridHomeActionResult.generateStatus(GridHomeActionResult.ActionStatus.EXCEPTION) +
      GridHomeActionResult.generateOutput(e.getMessage() != null ? e.getMessage() : e.toString());
  }

  /**
   * The name of the export of the template image for the database that args name.
   */
  private static String exportName(Map<String, String> argsMap)
  {
    // exportTemplate and removeTemplateExport both derive the name here from -dbname, so removal
    // finds the export that creation made; dbname orcl gives tmpl_orcl.
    return "tmpl_" + argsMap.get(GridHomeOption.DBNAME.toString());
  }

  /**
   * Exports the home of the image named before the colon of -dbtemplate and answers with the
   * HAVIP (havipname) and the exported path (tmplPath).
   */
  private String exportTemplate(String args) throws InvalidActionArgumentException
  {
    Map<String, String> argsMap = m_GHOpC.getServerCommon().processArgs(args);
    String dbtmpl = argsMap.get(GridHomeOption.DBTEMPLATE.toString());
    try
    {
      Image image = ImageFactory.getInstance(m_GHOpC.getServerCommon().getRepository())
        .fetchImage(dbtmpl.split(":")[0]);
      String havip = new ClusterUtil().getHAVIPName();
      HANFSFactory.getInstance().createExportFS(exportName(argsMap), image.getHomePath(), havip);
      return GridHomeActionResult.genSuccessOutput(new String[] { }) +
        GridHomeActionResult.generateReturnValue("havipname", havip) +
        GridHomeActionResult.generateReturnValue("tmplPath", image.getHomePath());
    }
    catch (RepositoryException | ImageException | EntityNotExistsException |
           SoftwareModuleException e)
    {
      // The EXCEPTION status and message, followed by a second output built from these arguments
      // with dbtmpl as its one argument.
      return exception(e) +
        GridHomeActionResult.generateOutput("PrGo", "1218", true, new String[] { dbtmpl });
    }
  }

  /**
   * Stops and removes the template export that exportTemplate made for the same args.
   */
  private String removeTemplateExport(String args)
    throws InvalidActionArgumentException, SoftwareModuleException, NotExistsException
  {
    Map<String, String> argsMap = m_GHOpC.getServerCommon().processArgs(args);
    ExportFS export = HANFSFactory.getInstance().getExportFS(exportName(argsMap));
    // The export is stopped, then removed. An exception from the lookup, stop or remove reaches
    // dispatch, and any later step is not run.
    export.stop();
    export.remove();
    return GridHomeActionResult.genSuccessOutput(new String[] { });
  }
}
