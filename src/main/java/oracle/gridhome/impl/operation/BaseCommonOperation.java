package oracle.gridhome.impl.operation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.adminhelper.AdminResult;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.hanfs.ExportFS;
import oracle.cluster.hanfs.HANFSFactory;
import oracle.cluster.impl.gridhome.client.InternalParameter;
import oracle.cluster.install.InstallException;
import oracle.cluster.nfs.NFS;
import oracle.cluster.nfs.NFSFactory;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.common.GHCheckPointState;
import oracle.gridhome.common.GHCheckPoints;
import oracle.gridhome.common.GHCommonException;
import oracle.gridhome.common.GHOperationType;
import oracle.gridhome.container.GHMBeanCommon;
import oracle.gridhome.impl.common.GHCheckPointsImpl;
import oracle.gridhome.impl.common.SuperUserCmd;
import oracle.gridhome.impl.swhome.OracleDBHomeImpl;
import oracle.gridhome.repository.ACEException;
import oracle.gridhome.repository.EntityNotExistsException;
import oracle.gridhome.repository.Image;
import oracle.gridhome.repository.ImageException;
import oracle.gridhome.repository.ImageFactory;
import oracle.gridhome.repository.ImageType;
import oracle.gridhome.repository.OSUserException;
import oracle.gridhome.repository.Repository;
import oracle.gridhome.repository.RepositoryException;
import oracle.gridhome.repository.Site;
import oracle.gridhome.repository.SiteException;
import oracle.gridhome.repository.SiteFactory;
import oracle.gridhome.repository.StorageType;
import oracle.gridhome.repository.WorkingCopy;
import oracle.gridhome.repository.WorkingCopyException;
import oracle.gridhome.repository.WorkingCopyFactory;
import oracle.gridhome.swhome.OracleDBHome;
import oracle.gridhome.swhome.PatchHomeException;
import oracle.gridhome.swhome.SoftwareHome;
import oracle.gridhome.swhome.SoftwareHomeException;
import oracle.gridhome.swhome.SoftwareHomeFactory;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * This class provides the base implementation for all common operations that
 * can be executed on the GHC or GHS
 */
public class BaseCommonOperation
{
  // container MBean
  private GHMBeanCommon m_GHMBeanC;
  // operation context providing the container type and server access
  private GHOperationCommonImpl m_GHOpC;
  /**
   * Messages come from the "PrGo" bundle and are looked up by number, such as 1192.
   */
  private MessageBundle m_msgBndl = null;
  /**
   * Used to join server output lines into one error message.
   */
  private static final String LSEP = System.getProperty("line.separator");

  /**
   * Constructor for BaseCommonOperation
   */
  public BaseCommonOperation(GHMBeanCommon ghmc, GHOperationCommonImpl ghoc)
  {
    m_GHMBeanC = ghmc;
    m_GHOpC = ghoc;
    // The message bundle
    m_msgBndl = MessageBundle.getMessageBundle("PrGo");
    m_msgBndl.setPackage("oracle.gridhome.resources");
  }

  GHOperationCommonImpl getGHOperationCommon()
  {
    return this.m_GHOpC;
  }

  /**
   * The method is used to check if the given checkpoint exists.
   * On the GHC the check is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params system level parameters, holds the checkpoint name
   *               for checkpoints that are not working copy or image ones
   * @param args has information about system args and options
   * @param ckptName name of the checkpoint to check
   * @return the state of a given checkpoint is returned.
   *         possible values are TRUE, FALSE
   * @throws OperationException
   */
  String isGHCheckpointExists(String params, String args,
                              String ckptName) throws OperationException
  {
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    GHCheckPoints wcCkpt = null;
    Map<String, String> argsMap = null;
    String ckptroot = null, ckptname = null;
    String isCkptExists = "FALSE";
    ServerProxy proxy = null;

    Trace.out("Checking the existence of checkpoint " + ckptName);
    try
    {
      Trace.out("Going to process arguments");
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }

    // Root selection: a name containing WORKINGCOPY is rooted at the working copy's internal name
    // (WORKINGCOPY, else NEWWORKINGCOPY). A name containing IMAGE is rooted at the image's
    // internal name. Any other name uses the CHKPT_NAME parameter as both name and root.
    // WORKINGCOPY is tested first, so a name containing both words counts as a working copy
    // checkpoint.
    if (ckptName.contains("WORKINGCOPY"))
    {
      ckptname = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
      if (ckptname == null)
        ckptname = argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, false);
    }
    else if (ckptName.contains("IMAGE"))
    {
      ckptname = argsMap.get(GridHomeOption.IMAGE.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, true);
    }
    else
    {
      ckptname =
        paramsMap.get(InternalParameter.CHKPT_NAME.toString());
      Trace.out("Move db Checkpoint name is...." + ckptname);
      ckptroot = ckptname;
      Trace.out("Move db Checkpoint root is...." + ckptroot);
    }

    try
    {
      // On the GHC nothing is read locally. The GHS resolves the root from the same params and
      // args and returns its answer under "ckptState".
      if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
        proxy = m_GHOpC.connect();
        String retVal = proxy.invokeAction(ServerProxy.ServerMethod.IS_CKPT_EXISTS.toString(),
                                           new Object[] { params, args, ckptName},
                                           new String[] { "java.lang.String",
                                                          "java.lang.String", 
                                                          "java.lang.String" });
        Trace.out("Processing Result obtained from GHS");
        GridHomeActionResult result = new GridHomeActionResult(retVal);
        Map<String, String> retArgs = result.getReturnValues();
        isCkptExists = retArgs.get("ckptState");       
        Trace.out("Is Checkpoint exists..." + isCkptExists);
      }
      else
      {
        Trace.out("Initializing checkpoint for " + ckptroot);
        wcCkpt = new GHCheckPointsImpl(ckptroot);
        // The answer stays "FALSE" when the checkpoint file has no entry for ckptName.
        boolean ischeckPointExist = wcCkpt.isGHCkptExists(ckptName);
        if (ischeckPointExist)
          isCkptExists = "TRUE";
      }
      return isCkptExists;
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }
  }
 
  /**
   * The method writes the checkpoint to the local checkpoint file.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint
   * @param ckptName which indicates the name of the checkpoint to be written
   * @param state indicates the state of checkpoint that needs to be written
   * @param start true if the checkpoint is being started; a start state is
   *              then only written when none exists yet
   * @return a formatted success output
   * @throws OperationException
   */
  String writeGHCheckpoint(String params, String args,
                           String ckptName,
                           GHCheckPointState state,
                           boolean start) throws
                                                       OperationException
  {
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    GHCheckPoints wcCkpt = null;
    Map<String, String> argsMap = null;
    String ckptroot = null, ckptname = null;

    Trace.out("writing checkpoint " + ckptName);
    Trace.out("checkpoint state is " + state.toString());
    try
    {
      Trace.out("Going to process arguments");
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }

    // Same root selection as isGHCheckpointExists: WORKINGCOPY is tested before IMAGE, and
    // otherwise CHKPT_NAME is both name and root.
    if (ckptName.contains("WORKINGCOPY"))
    {
      ckptname = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
      if (ckptname == null)
        ckptname = argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, false);
    }
    else if (ckptName.contains("IMAGE"))
    {
      ckptname = argsMap.get(GridHomeOption.IMAGE.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, true);
    }
    else
    {
      ckptname =
        paramsMap.get(InternalParameter.CHKPT_NAME.toString());
      Trace.out("Move db Checkpoint name is...." + ckptname);
      ckptroot = ckptname;
      Trace.out("Move db Checkpoint root is...." + ckptroot);
    }


    Trace.out("Initializing checkpoint for " + ckptroot);
    Trace.out("Is it start? : " + start);

    try
    {
      wcCkpt = new GHCheckPointsImpl(ckptroot);

      // With start set, CKPTSTART is written only when the checkpoint has no entry yet, so a rerun
      // keeps the state an earlier run stored, such as CKPTSUC. That kept state is what lets
      // writeCkptStart report a finished step as TRUE and lets the caller skip the step.
      if (start && !wcCkpt.isGHCkptExists(ckptName))
      {
        wcCkpt.setGHCkptStatus(ckptName, GHCheckPointState.CKPTSTART);
      }
      // Without start, the given state always overwrites whatever is stored.
      if (!start)
        wcCkpt.setGHCkptStatus(ckptName, state);

      String propStr =
        paramsMap.get(InternalParameter.CHKPT_PROPS.toString());
      Trace.out("properties: " + propStr);
      if (propStr != null)
      {
        String pStr = propStr.trim();
        // The property arrives with one leading and one trailing character around it, as
        // List.toString produces for a single element: "[orcl]" becomes "orcl". After trimming, a
        // value shorter than two characters throws StringIndexOutOfBoundsException.
        String prop = pStr.substring(1, pStr.length() - 1);
        Trace.out("prop = " + prop);
        // Properties follow the same rule as the checkpoint itself: a start only creates a missing
        // property, and any other state overwrites it.
        if (start && !wcCkpt.isGHCkptPropertyExists(ckptName, prop))
        {
          wcCkpt.setGHCkptProperty(ckptName, prop,
                                   GHCheckPointState.CKPTSTART.toString());
        }
        if (!start)
          wcCkpt.setGHCkptProperty(ckptName, prop,
                                   state.toString());
      }
      wcCkpt.endGHCkptSession();

      return GridHomeActionResult.genSuccessOutput(new String[] { });
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
  }

  /**
   * This method is used to write a checkpoint property to the checkpoint file.
   * The checkpoint state and the property name are taken from the params.
   *
   * @param params to indicate the system level parameters.
   *               Contains the checkpoint state and the property name.
   * @param args to indicate the properties associated with the checkpoint
   * @param ckptName to indicate the checkpoint for which the property needs
   *                 to be written.
   * @return the property value read back after writing
   * @throws OperationException
   */
  String writeGHCheckpointProperty(String params, String args,
                                   String ckptName) throws
                                                           OperationException
  {
    try
    {
      Map<String, String> paramsMap =
        m_GHOpC.getServerCommon().processParameters(params);
      String ckptState =
        paramsMap.get(InternalParameter.CHKPT_STATE.toString());
      String propStr =
        paramsMap.get(InternalParameter.CHKPT_PROPS.toString());

      Trace.out("check point properties: " + propStr);
      Trace.out("ckptState = " + ckptState);
      // CHKPT_PROPS must be present; a null value throws NullPointerException on the trim.
      String prop = propStr.trim();
      Trace.out("prop = " + prop);
      // The returned member is not used. The call only checks that CHKPT_STATE names a known
      // GHCheckPointState before anything is written.
      GHCheckPointState.getEnumMember(ckptState);

      return writeGHCheckpointPropertyData(params, args, ckptName);
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
  }
  
  /**
   * Stores the CHKPT_STATE value under the property named by CHKPT_PROPS, then reads it back and
   * returns it raw. The value may be any string, such as a database name. Names and values are
   * used as given, without the bracket stripping of writeGHCheckpoint. "FALSE" comes back when the
   * property cannot be found.
   */
  String writeGHCheckpointPropertyData(String params, String args,                              
                                   String ckptName) throws
                                                           OperationException
  {    
    String isckptExist = "TRUE";
    String retVal = null;
    GridHomeActionResult result = null;
    String ckptValue = null;
    ServerProxy proxy = null;
    String propName = null;
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);   
    Trace.out("Writing the checkpoint for " + ckptName);
    try
    {
      if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
        proxy = m_GHOpC.connect();
        retVal = proxy.invokeAction(ServerProxy.ServerMethod.WRITE_CKPT_PROP_DATA.toString(),
                                           new Object[] { params, args,
                                                          ckptName},
                                           new String[] { "java.lang.String",
                                                          "java.lang.String",  
                                                          "java.lang.String" });
      }
      else
      {
        ckptValue = paramsMap.get(InternalParameter.CHKPT_STATE.toString());
        String propStr =
                  paramsMap.get(InternalParameter.CHKPT_PROPS.toString());
        Trace.out("check point properties: " + propStr);
        Trace.out("ckptValue  = " + ckptValue);
        writeGHCheckpointProperty(params, args, ckptName, propStr, ckptValue);
      }
     // The read-back is a second call on the proxy opened for the write. The result is what the
     // store now holds, not the value that was sent.
     if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
     {
       retVal = proxy.invokeAction(ServerProxy.ServerMethod.READ_CKPT_PROP_DATA.toString(),
                                          new Object[] { params, args,
                                                         ckptName},
                                          new String[] { "java.lang.String",
                                                         "java.lang.String",
                                                         "java.lang.String" });
       result = new GridHomeActionResult(retVal);
       Map<String, String> retArgs = result.getReturnValues();
       ckptValue = retArgs.get("ckptState");             
     }
     else
     {
       // The GHS read returns the raw value, or "FALSE" when the checkpoint or property is absent.
       ckptValue = readGHCheckpointPropertyData(params, args, ckptName);
     }
      Trace.out("value for checkpoint property is " + ckptValue);
      return ckptValue;
    }
   
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }   
  }

  /**
   * This method is used to write a checkpoint property with the given state
   * to the checkpoint file.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties
   * @param ckptName to indicate the name of checkpoint
   * @param propName name of the property to be written
   * @param state state of the checkpoint property to be written
   * @return a formatted success output
   * @throws OperationException
   */
  String writeGHCheckpointProperty(String params, String args,
                                   String ckptName,
                                   String propName, 
                                   GHCheckPointState state) throws
                                                           OperationException
  {
    // The enum is stored in string form, which is the form readGHCheckpointProperty parses back
    // with getEnumMember.
    return
      writeGHCheckpointProperty(params, args, ckptName,
                                   propName,
                                   state.toString());
  }

  /**
   * This method is used to write a checkpoint property with the given value
   * to the local checkpoint file.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties
   * @param ckptName to indicate the name of checkpoint
   * @param propName name of the property to be written
   * @param ckptValue the value of the checkpoint property
   * @return a formatted success output
   * @throws OperationException
   */
  String writeGHCheckpointProperty(String params, String args,
                                   String ckptName,
                                   String propName, String ckptValue) throws
                                                                       OperationException
  {
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    GHCheckPoints wcCkpt = null;
    Map<String, String> argsMap = null;
    String ckptroot = null, ckptname = null;
    String retVal = null;
    GridHomeActionResult result = null;
    ServerProxy proxy = null;

    try
    {
      Trace.out("Going to process arguments");
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }
    Trace.out("Checkpoint Name " + ckptName);
    Trace.out("checkpoint Value is " + ckptValue);
    Trace.out("Writing the checkpoint for property  " + propName);

    // Same root selection as the other checkpoint methods, but only the WORKINGCOPY option names
    // the working copy here.
    if (ckptName.contains("WORKINGCOPY"))
    {
      ckptname = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, false);
    }
    else if (ckptName.contains("IMAGE"))
    {
      ckptname = argsMap.get(GridHomeOption.IMAGE.toString());
      ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, true);
    }
    else
    {
      ckptname =
        paramsMap.get(InternalParameter.CHKPT_NAME.toString());
      Trace.out("Move db Checkpoint name is...." + ckptname);
      ckptroot = ckptname;
      Trace.out("Move db Checkpoint root is...." + ckptroot);
    }

    Trace.out("Initializing checkpoint for " + ckptroot);

    try
    {      
      wcCkpt = new GHCheckPointsImpl(ckptroot);
      // Always writes to the local checkpoint file, on the GHC too. The value overwrites
      // unconditionally, with no start-only-if-missing rule.
      wcCkpt.setGHCkptProperty(ckptName, propName, ckptValue);
      Trace.out("CHeck point property " + propName + " Set to " +
                        ckptValue);
      wcCkpt.endGHCkptSession();
      return GridHomeActionResult.genSuccessOutput(new String[] { });
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
   
  }

  /**
   * This method is used to read the value of a checkpoint property.
   * The property name is obtained from the system parameters.
   *
   * @param params to indicate system level parameters has the property name
   *               to be read
   * @param args to indicate the system level properties associated with the
   *             checkpoint
   * @param ckptName which indicates the name of the checkpoint to be read
   * @return the value of the property, or FALSE if it is not set
   * @throws OperationException
   */
  String readGHCheckpointPropertyData(String params, String args,                                   
                                   String ckptName) throws
                                                           OperationException
  {   
    // The false flag returns the raw stored value, so callers can read back non-state values such
    // as the database recorded under DBLIST.
    Map<String, String> paramsMap =
         m_GHOpC.getServerCommon().processParameters(params);
    String propName =
                 paramsMap.get(InternalParameter.CHKPT_PROPS.toString());
    Trace.out("check point properties: " + propName);
    return readGHCheckpointProperty(params, args, ckptName, propName, false);
  }
  
  /**
   * This method is used to read the success state of a checkpoint property.
   * Property name is obtained from the system parameters list.
   *
   * @param params to indicate system level parameters having the property name
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName which indicates the name of the checkpoint to be read
   * @return TRUE if the property is in success state, FALSE otherwise
   * @throws OperationException
   */
  String readGHCheckpointProperty(String params, String args,
                                   String ckptName) throws
                                                           OperationException
  {
    Map<String, String> paramsMap =
         m_GHOpC.getServerCommon().processParameters(params);
    String propName =
                 paramsMap.get(InternalParameter.CHKPT_PROPS.toString());
    Trace.out("check point properties: " + propName);
    // true: fetch the success status of the property, not its actual value
    return readGHCheckpointProperty(params, args, ckptName, propName, true);
  }

  /**
   * This method is used to read the success state of a checkpoint property.
   * Property name is obtained from function parameters
   *
   * @param params to indicate system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName which indicates the name of the checkpoint to be read.
   * @param propName specifies the name of the property associated with the
   *                 checkpoint that is to be read
   * @return TRUE if the property is in success state, FALSE otherwise
   * @throws OperationException
   */
  String readGHCheckpointProperty(String params, String args,
                                  String ckptName, String propName) throws
                                                          OperationException
  {

    return readGHCheckpointProperty(params, args, ckptName, propName, true);
  }

  /**
   * This method is used to read a particular checkpoint property.
   * On the GHC the read is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params to indicate system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName which indicates the name of the checkpoint to be read.
   * @param propName specifies the name of the property associated with the
   *                 checkpoint that is to be read
   * @param retrieveValue true to read the pass / fail state of the property,
   *                      false to read the property value itself
   * @return the state or value associated with the property
   * @throws OperationException
   */
  String readGHCheckpointProperty(String params, String args,
                                  String ckptName,
                                  String propName,
                                   boolean retrieveValue)
                                                         throws
                                                          OperationException
  {
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    GHCheckPoints wcCkpt = null;
    Map<String, String> argsMap = null;
    String ckptroot = null, ckptname = null;
    String retVal = null;
    GridHomeActionResult result = null;
    String isSuccess = "FALSE";
    ServerProxy proxy = null;
   
    try
    {
      Trace.out("Going to process arguments");
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }
    try
    {
      // Only params, args and ckptName are forwarded to the GHS, so propName plays no part on the
      // GHC; the GHS works from CHKPT_PROPS in params. retrieveValue picks the state or raw value.
      if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
        proxy = m_GHOpC.connect();
        retVal = proxy.invokeAction((retrieveValue ? ServerProxy.ServerMethod.READ_CKPT_PROP
                                     : ServerProxy.ServerMethod.READ_CKPT_PROP_DATA).toString(),
                                           new Object[] { params, args,
                                                          ckptName},
                                           new String[] { "java.lang.String",
                                                          "java.lang.String", 
                                                          "java.lang.String" });
        Trace.out("Processing Result obtained to GHS");
        result = new GridHomeActionResult(retVal);
        Map<String, String> retArgs = result.getReturnValues();
        Trace.out("Processing Checkpoint state..." + isSuccess);
        isSuccess = retArgs.get("ckptState");
        Trace.out("Checkpoint state is..." + isSuccess);
        return isSuccess;
      }
      else
      {   
       
        Trace.out("Checkpoint Name" + ckptName);
        Trace.out("reading the checkpoint for property  " + propName);

        // Same root selection as the other checkpoint methods, but only the WORKINGCOPY option
        // names the working copy here.
        if (ckptName.contains("WORKINGCOPY"))
        {
          ckptname = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
          ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, false);
        }
        else if (ckptName.contains("IMAGE"))
        {
          ckptname = argsMap.get(GridHomeOption.IMAGE.toString());
          ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, true);
        }
        else
        {
          ckptname =
            paramsMap.get(InternalParameter.CHKPT_NAME.toString());
          Trace.out("Move db Checkpoint name is...." + ckptname);
          ckptroot = ckptname;
          Trace.out("Move db Checkpoint root is...." + ckptroot);
        }
        Trace.out("Initializing checkpoint for " + ckptroot);
        wcCkpt = new GHCheckPointsImpl(ckptroot);
        boolean ischeckPointExist = wcCkpt.isGHCkptExists(ckptName);

      
        // A missing checkpoint, a null propName or a missing property all leave the "FALSE"
        // default.
        if (ischeckPointExist)
        {
          Trace.out("reading Property : " + propName);

          if (propName != null)
          {
             boolean isCkptPropExists = wcCkpt.isGHCkptPropertyExists(ckptName, propName);
            
            if(isCkptPropExists)
            {
              String propValue =
                wcCkpt.getGHCkptProperty(ckptName, propName);
              Trace.out("prop = " + propName +
                                " , propValue = " + propValue);
              // In this mode only CKPTSUC maps to "TRUE". CKPTSTART and any other stored value
              // read as "FALSE".
              if(retrieveValue)
              {
                if (GHCheckPointState.getEnumMember(propValue) ==
                    GHCheckPointState.CKPTSUC)
                {
                  isSuccess = "TRUE";
                }
              }
              else
              {
                // Raw mode returns the stored text unchanged, so a stored "FALSE" and an absent
                // property look the same to the caller.
                isSuccess = propValue;
                Trace.out("Property value is...." + isSuccess);
              }
            }            
            Trace.out("Is successful?: " + isSuccess);
          }
        }
        else
        {
          Trace.out("Checkpoint " + ckptname + " doesn't exist... ");
        }
        Trace.out("Is successful?: " + isSuccess);
        wcCkpt.endGHCkptSession();
      }

      return isSuccess;
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
   
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }
  }

  /**
   * This method is used read a particular checkpoint state in the checkpoint
   * file.
   * On the GHC the read is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName which indicates the name of the checkpoint to be read.
   * @return TRUE if the checkpoint is in success state, FALSE otherwise
   * @throws OperationException
   */
  String readGHCheckpoint(String params, String args,
                       String ckptName) throws OperationException
  {
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    GHCheckPoints wcCkpt = null;
    Map<String, String> argsMap = null;
    String ckptroot = null;
    GHCheckPointState ckptState = null;
    String isSuccess = "FALSE";
    String ckptname = null;
    String retVal = null;
    GridHomeActionResult result = null;
    ServerProxy proxy = null;

    Trace.out("reading checkpoint " + ckptName);

    try
    {
      // Here args are parsed only on the GHS branch. On the GHC they go to the server unparsed.
      if(m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {        
          Trace.out("Connecting to GHS");
          proxy = m_GHOpC.connect();
          retVal = proxy.invokeAction(ServerProxy.ServerMethod.READ_CKPT.toString(),
                                             new Object[] { params, args,
                                                            ckptName},
                                             new String[] { "java.lang.String",
                                                            "java.lang.String",
                                                            "java.lang.String" });
          Trace.out("Processing Result obtained to GHS");
          result = new GridHomeActionResult(retVal);
          Map<String, String> retArgs = result.getReturnValues();
          Trace.out("Processing Checkpoint state..." + isSuccess);
          isSuccess = retArgs.get("ckptState");
           Trace.out("Checkpoint state is..." + isSuccess);
          return isSuccess;      
      }
      else
      {
        try
        {
          Trace.out("Going to process arguments");
          argsMap = m_GHOpC.getServerCommon().processArgs(args);
        }
        catch (InvalidActionArgumentException e)
        {
          throw new OperationException(e);
        }

       

        // Same root selection as isGHCheckpointExists, including the NEWWORKINGCOPY fallback.
        if (ckptName.contains("WORKINGCOPY"))
        {
          ckptname = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
          if (ckptname == null)
            ckptname = argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());
          ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, false);
        }
        else if (ckptName.contains("IMAGE"))
        {
          ckptname = argsMap.get(GridHomeOption.IMAGE.toString());
          ckptroot = m_GHOpC.getServerCommon().getInternalName(ckptname, true);
        }
        else
        {
          ckptname =
                paramsMap.get(InternalParameter.CHKPT_NAME.toString());
          Trace.out("Move db Checkpoint name is...." + ckptname);
          ckptroot = ckptname;
          Trace.out("Move db Checkpoint root is...." + ckptroot);
        }
       
        Trace.out("Initializing checkpoint for " + ckptroot);     
        wcCkpt = new GHCheckPointsImpl(ckptroot);
        boolean ischeckPointExist = wcCkpt.isGHCkptExists(ckptName);
        Trace.out("Check " + ckptName + " does not exist...");
        // "TRUE" needs both an existing entry and a success state.
        if (ischeckPointExist && wcCkpt.isGHCkptSuccess(ckptName))
          isSuccess = "TRUE";

        // When CHKPT_PROPS is present, the property's state replaces the checkpoint result
        // entirely. A successful checkpoint with a non-success property returns "FALSE", and the
        // reverse also holds.
        String propStr = paramsMap.get(InternalParameter.CHKPT_PROPS.toString());
        Trace.out("properties: " + propStr);
        if (propStr != null)
        {
          String pStr = propStr.trim();
          // The enclosing characters are stripped as in writeGHCheckpoint: "[orcl]" becomes
          // "orcl".
          String prop = pStr.substring(1, pStr.length() - 1);

          String propValue =
            wcCkpt.getGHCkptProperty(ckptName, prop);
          Trace.out("prop = " + prop + " , propValue = " +
                            propValue);
          if (GHCheckPointState.getEnumMember(propValue) ==
              GHCheckPointState.CKPTSUC)
          {
            isSuccess = "TRUE";
          }
          else
          {
            isSuccess = "FALSE";
          }
          Trace.out("Is successful?: " + isSuccess);
        }
        wcCkpt.endGHCkptSession();
         return isSuccess;
      }
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }   
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }  
  }

  /**
   * This method is used to delete the checkpoint file with the given name.
   * On the GHC the deletion is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptFileName which indicates the name of the checkpoint file to
   *                     be deleted.
   * @return TRUE if the checkpoint file was handled, FALSE otherwise
   * @throws OperationException
   */

  String deleteGHCkptFile(String params, String args,
                             String ckptFileName) throws OperationException
  {   
    String isCkptDeleted = "FALSE";
    ServerProxy proxy = null;
    try
    {
      if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {        
          proxy = m_GHOpC.connect();
          String retVal = proxy.invokeAction(ServerProxy.ServerMethod.DELETE_CKPT_FILE.toString(),
                                             new Object[] { params, args,
                                                            ckptFileName},
                                             new String[] { "java.lang.String",
                                                            "java.lang.String", 
                                                            "java.lang.String" });
          Trace.out("Processing Result obtained from GHS");
          GridHomeActionResult result = new GridHomeActionResult(retVal);
          Map<String, String> retArgs = result.getReturnValues();
          isCkptDeleted = retArgs.get("ckptState");
          return isCkptDeleted;    
      }
      else
      {   
        Trace.out("deleting the checkpoint file");
        // The checkpoint is opened by file name only to resolve the path of its file. The cached
        // entries are cleared before that file is removed.
        GHCheckPoints wcCkpt = new GHCheckPointsImpl(ckptFileName);
        String ckptFname = wcCkpt.getGHCkptfname();   
        wcCkpt.clearGHCkptCache(); 
        Trace.out("check existence of  ckpt file " + ckptFname);
        if (ckptFname != null)
        {
          Trace.out("deleting ckpt file " + ckptFname);
          File ckptFile = new File(ckptFname);
          ckptFile.delete();
        }
        // "TRUE" is returned whenever no exception occurs, including when no file name was
        // resolved.
        isCkptDeleted = "TRUE";       
      }      
      return isCkptDeleted;
    }
    catch (GHCommonException e)
    {
      throw new OperationException(e);
    }
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }
  }

  /**
   * This method is used to write start checkpoint value to the corresponding
   * checkpoint file.
   * The start checkpoint is written using CKPTSTART to indicate the operation
   * execution has begun.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName to indicate the checkpoint that needs to be written
   * @return TRUE if the checkpoint is already in success state,
   *         FALSE otherwise
   * @throws OperationException
   * @throws GridHomeActionException
   * @throws GridHomeClientException
   */

  String writeCkptStart(String params, String args,
                             String ckptName) throws
                                                OperationException,
                                                GridHomeActionException,
                                                GridHomeClientException
  {
    // Forces CHKPT_STATE to CKPTSTART and replaces any state already in params. The map is then
    // written back as a string with Map.toString, and later calls parse that string again.
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                  GHCheckPointState.CKPTSTART.toString());
    params = paramsMap.toString();
    
    // Returns "TRUE" when the step already reached CKPTSUC in an earlier run, because a start
    // never overwrites an existing state. Callers run the step only on "FALSE" and then call
    // writeCkptSuc.
    return writeCkptState(params, args, ckptName);
  }

  /**
   * This method is used to write checkpoint value to the corresponding
   * checkpoint file.
   * The checkpoint state to be written is obtained from the system
   * params parameter.
   * On the GHC the write is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint.
   * @param ckptName to indicate the checkpoint that needs to be written
   * @return TRUE if the checkpoint is in success state after writing,
   *         FALSE otherwise
   * @throws OperationException
   * @throws GridHomeActionException
   * @throws GridHomeClientException
   */
  String writeCkptState(String params, String args,
                             String ckptName) throws
                                                OperationException,
                                                GridHomeActionException,
                                                GridHomeClientException
  {    
    String isckptExist = "TRUE";
    String retVal = null;
    GridHomeActionResult result = null;
    String ckptState = null;
    ServerProxy proxy = null;
    Trace.out("Writing the checkpoint for " + ckptName);
    if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
    {
      proxy = m_GHOpC.connect();
      retVal = proxy.invokeAction(ServerProxy.ServerMethod.WRITE_CKPT.toString(),
                                   new Object[] { params, args, ckptName},
                                   new String[] { "java.lang.String",
                                                  "java.lang.String",
                                                  "java.lang.String" });
      // A failed server write is only traced. The value returned comes from the read that follows.
      result = new GridHomeActionResult(retVal);
      if (result.isSuccess())
      {
        Trace.out("success writing checkpoint " + ckptName);
      }
      else
        Trace.out("failure writing mount checkpoint " + ckptName);
    }
    else
    {
      Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
      ckptState = paramsMap.get(InternalParameter.CHKPT_STATE.toString());
      Trace.out("ckptState = " + ckptState);
      boolean isStart = false;
      try
      {
        GHCheckPointState ckptStateEnum =
                    GHCheckPointState.getEnumMember(ckptState);
                // Only CKPTSTART uses start mode. Any other state overwrites the stored one.
                if (ckptStateEnum == GHCheckPointState.CKPTSTART)
                  isStart = true;
        writeGHCheckpoint(params, args, ckptName,ckptStateEnum,
                                       isStart);      
      }
      catch (GHCommonException e)
      {
        throw new OperationException(e);
      }
    }
    if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
    {
      retVal =  proxy.invokeAction(ServerProxy.ServerMethod.READ_CKPT.toString(),
                                          new Object[] { params, args,
                                                         ckptName},
                                          new String[] { "java.lang.String",
                                                         "java.lang.String",
                                                         "java.lang.String" });
      result = new GridHomeActionResult(retVal);       
      Map<String, String> retArgs = result.getReturnValues();
      ckptState = retArgs.get("ckptState");
    }
     else
     {
       // The GHS read also applies CHKPT_PROPS when params carry it, so the result then reflects
       // that property rather than the checkpoint itself.
       ckptState = readGHCheckpoint(params, args, ckptName);
     }    
    Trace.out("value for checkpoint is " + ckptState);
    return ckptState;
  }
  
  /**
   * Writes the success state for a GH checkpoint.
   * On the GHC the write is delegated to the GHS through the
   * invokeAction method of ServerProxy.
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint
   * @param ckptName to indicate the checkpoint that needs to be written
   * @throws OperationException
   * @throws GridHomeActionException
   * @throws GridHomeClientException
   */
  void writeCkptSuc(String params, String args,
                             String ckptName) throws
                                               OperationException,
                                               GridHomeActionException,
                                               GridHomeClientException
  {
    String isckptExist = "FALSE";
    String retVal = null;
    String ckptState = GHCheckPointState.CKPTSUC.toString();
    GridHomeActionResult result = null;
    ServerProxy proxy = null;
    Trace.out("Writing the checkpoint for" + ckptName);
    if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
    {
      Map<String, String> paramsMap =
        m_GHOpC.getServerCommon().processParameters(params);
      // On the GHC the success state has to travel in params, since WRITE_CKPT takes its state
      // from CHKPT_STATE. Any state already present is replaced.
      paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                    GHCheckPointState.CKPTSUC.toString());
      params = paramsMap.toString();
      proxy = m_GHOpC.connect();
      retVal = proxy.invokeAction(ServerProxy.ServerMethod.WRITE_CKPT.toString(),
                                             new Object[] { params, args,
                                                            ckptName},
                                             new String[] { "java.lang.String",
                                                            "java.lang.String",
                                                            "java.lang.String" });
      result = new GridHomeActionResult(retVal);
      // A failed write raises no exception; only the trace records it.
      if (result.isSuccess())
        Trace.out("success writing checkpoint " + ckptName);
      else
        Trace.out("failure writing checkpoint " + ckptName);
    }
    else
    {
     
      // start is false, so CKPTSUC overwrites the CKPTSTART that writeCkptStart stored.
      writeGHCheckpoint(params, args, ckptName,
                                     GHCheckPointState.CKPTSUC,
                                     false);
    }

  }

  /**
   * This method sets the completed status in working copy
   * by getting working copy from the repository
   * @param params system level parameters
   * @param args arguments holding the working copy name
   * @throws  OperationException 
   */
  void setWCComplete(String params, String args)
              throws OperationException 
   {   
    Map<String, String> argsMap = null;
    try
    {
      // args are parsed before the container check, so bad args fail on the GHC as well, before
      // any server call.
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }
    try
    {
      if(m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
         ServerProxy proxy = m_GHOpC.connect();
         proxy.invokeAction(ServerProxy.ServerMethod.SET_WC_COMPLETE.toString(),                                            
                                    new Object[] { params, args },
                                    new String[] { "java.lang.String",
                                                    "java.lang.String"});
      }
      else
      {
        Repository repository =
          m_GHOpC.getServerCommon().getRepository();
        WorkingCopyFactory wcfact =
          WorkingCopyFactory.getInstance(repository);
             // On the GHS only the WORKINGCOPY option names the working copy; NEWWORKINGCOPY is
             // not consulted.
             WorkingCopy wc =
               wcfact.fetchWorkingCopy(argsMap.get(GridHomeOption.WORKINGCOPY.toString()));
           // This completeness is what provHome with isOnlyDB requires before it creates a
           // database.
           wc.setComplete(true);
           wcfact.updateWorkingCopy(wc);     
      }
    }
    catch (WorkingCopyException wce)
    {
      Trace.out("WorkingCopyException " + wce.getMessage());
      throw new OperationException(wce);
    }
    catch (RepositoryException re)
    {
      Trace.out("RepositoryException " + re.getMessage());
      throw new OperationException(re);
    }
    catch (EntityNotExistsException ene)
    {
      Trace.out("EntityNotExistsException " + ene.getMessage());
      throw new OperationException(ene);
    }
    catch (ACEException ace)
    {
      Trace.out("ACEException " + ace.getMessage());
      throw new OperationException(ace);
    }
    catch (GridHomeClientException gce)
    {
      Trace.out("ACEException " + gce.getMessage());
      throw new OperationException(gce);
    }
   }
  /**
   * This method provisions the home corresponding to the image mentioned in
   * the Working copy It interacts with management interfaces provided by base
   * module.
   *  Invokes the method with the flag isOnlyDB set false
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint
   * @throws OperationException
   * @throws SoftwareHomeException
   * @throws GridHomeActionException
   * @throws GridHomeClientException
   */
  void provHome(String params,
                String args) throws
                             OperationException,
                             SoftwareHomeException,
                             GridHomeActionException,
                             GridHomeClientException
  {
    boolean isOnlyDB = false;
    provHome(params, args, isOnlyDB);
  }
  /**
   * This method provisions the home corresponding to the image mentioned in
   * the Working copy It interacts with management interfaces provided by base
   * module.
   * @param params to indicate the system level parameters
   * @param args to indicate the system level properties associated with
   *             the checkpoint
   * @param isOnlyDB indicates where only the database is to be created.
   *                 false value results in normal behavior of the method
   * @throws OperationException
   * @throws SoftwareHomeException
   * @throws GridHomeActionException
   * @throws GridHomeClientException
   */
  void provHome(String params,
                   String args,
                   boolean isOnlyDB
                   ) throws
                                   OperationException,
                                   SoftwareHomeException,
                                   GridHomeActionException,
                                   GridHomeClientException
  {

    String ghopIntrupt = null;
    String ckptname = null;
    String ckptStrt = GHCheckPointState.CKPTSTART.toString();
    String ckptState = null;
    Site clSite = null;
    Version imver = null;

    String oracleHome = null;
    Trace.out("Running provision home operation");
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);
    ProgressListener plsnr =
      m_GHOpC.getServerCommon().getPListener(paramsMap);
    String tmplmntPath = null;
    String dbtmplPath = null;
    String havipName = null;
    Map<String, String> argsMap = null;
    boolean isComplete = false;
    try
    {
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }
    
    String uidstr = paramsMap.get(InternalParameter.GHOP_UID.toString());
    // GHOP_UID must be present and a decimal integer; otherwise Integer.parseInt throws
    // NumberFormatException before any work starts.
    Integer ghuid = Integer.parseInt(uidstr);
    Trace.out("GHUID is...." + ghuid);
    String wcName = argsMap.get(GridHomeOption.WORKINGCOPY.toString());
    if (wcName == null)
      wcName = argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());
    String user = argsMap.get(GridHomeOption.USER.toString());
    String client = argsMap.get(GridHomeOption.CLIENT.toString());
    String dbname = argsMap.get(GridHomeOption.DBNAME.toString());
    String clusterName = paramsMap.get(InternalParameter.CLUSTERNAME.toString());
    String wcUser = null;
    String wcSite = null;
    String pwcName = argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());
    StorageType stType = StorageType.NFS;
    boolean isShared = false;
    // client falls back to the cluster name, and user falls back to the USERNAME parameter.
    if (client == null)
      client = paramsMap.get(InternalParameter.CLUSTERNAME.toString());
    if (user == null)
      user = paramsMap.get(InternalParameter.USERNAME.toString());
    boolean detachHomeDoneAtCurrentRun = false; //to avoid duplicate detach HOme error display
    String isWCRerun = paramsMap.get(InternalParameter.ADD_WC_RERUN.toString());
    ImageType wcImgType = null;


    SoftwareHome swHome = null;
    SoftwareHomeFactory swHomeFact = null;
    ImageFactory ifact = null;

    // Each checkAndInterrupt call is a cancellation point, and a non-null result is the message to
    // fail with. On a rerun, steps already checkpointed as successful are skipped.
    ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
    if (ghopIntrupt != null)
    {
      Trace.out("Interrrupted...");
      throw new OperationException(ghopIntrupt);
    }
    Trace.out("Getting ImageType");
    try
    {
      swHomeFact = SoftwareHomeFactory.getInstance();
      if(m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
        String retVal = null;
        GridHomeActionResult result = null;
       
        // On the GHC the working copy details come from the GHS rather than from the repository.
        WCInfo wcInfo = m_GHOpC.fetchWCInfoFromGHSToGHC(params, args, wcName);
        String wcImgTypeStr = wcInfo.getImageType();
        wcImgType = ImageType.getEnumMember(wcImgTypeStr);   
        String imverstr = wcInfo.getVersion();
        // An empty version string from the GHS means no version is known and is kept as null.
        imver = 
          imverstr.equals("") ? null : Version.getVersion(imverstr);
        if (isOnlyDB)
        {
          isComplete = wcInfo.isComplete(); 
          Trace.out("Is WC complete..." + String.valueOf(isComplete));
        }
        wcUser = wcInfo.getUserName();         
        wcSite = wcInfo.getSiteName();
        Trace.out("GHC WC SITE ..." + wcSite);
        String stTypeStr = wcInfo.getStorageType();
        stType = StorageType.getEnumMember(stTypeStr);
        isShared = wcInfo.isShared();
        oracleHome = wcInfo.getHomePath();
        Trace.out("GHC oracle home...." + oracleHome);
      }
      else
      {
        Repository repository =
          m_GHOpC.getServerCommon().getRepository();
        ifact = ImageFactory.getInstance(repository);
        String imgName = argsMap.get(GridHomeOption.IMAGE.toString());
        Trace.out("FETCHING WORKINGCOPY FROM REPOSITORY....");
        WorkingCopyFactory wcfact =
          WorkingCopyFactory.getInstance(repository);
        WorkingCopy wc =
          wcfact.fetchWorkingCopy(argsMap.get(GridHomeOption.WORKINGCOPY.toString()));
        // For a database-only run, the image comes from the working copy itself rather than from
        // the IMAGE option.
        if (isOnlyDB)
        {
          imgName = wc.getImageName();
          isComplete = wc.isComplete();
          Trace.out("Is WC complete..." + String.valueOf(isComplete));
        }
        wcUser = wc.getOwner().getUserName();
        oracleHome = wc.getHomePath();
        Trace.out("GHS WC HOME is...." + oracleHome);
        wcSite = wc.getSiteName();            
        Trace.out("GHS WC SITE is...." + wcSite);
        Image wcImage = ifact.fetchImage(imgName);
        wcImgType = wcImage.getImageType();
        Trace.out("ImageType: " + wcImgType);
        imver = wcImage.getdbswVersion();
        Trace.out("ImageVersion: " +
                          (imver == null ? "null" : imver.toString()));
        stType = wc.getStorageType();
        isShared = wc.isShared();
      }
    }
    catch (RepositoryException re)
    {
      Trace.out("RepositoryException " + re.getMessage());
      throw new OperationException(re);
    }
    catch (ImageException ie)
    {
      Trace.out("ImageException " + ie.getMessage());
      throw new OperationException(ie);
    }

    catch (WorkingCopyException wce)
    {
      Trace.out("WorkingCopyException " + wce.getMessage());
      throw new OperationException(wce);
    }

    catch (EntityNotExistsException ene)
    {
      Trace.out("EntityNotExistsException " + ene.getMessage());
      throw new OperationException(ene);
    }
    catch (OSUserException ose)
    {
      Trace.out("OSUSERException " + ose.getMessage());
      throw new OperationException(ose);
    }
    catch (SoftwareModuleException sme)
    {
      throw new OperationException(sme);
    }
    catch (ConfigurationException ce)
    {
      throw new OperationException(ce);
    }  
    
    // strip the domain name from the working copy user name
    ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
    if (ghopIntrupt != null)
    {
      Trace.out("Interrrupted...");
      throw new OperationException(ghopIntrupt);
    }
    String[] wcUserArr = wcUser.split("@");
    // split drops trailing empty strings, so "@" yields no elements and wcUser stays as it is.
    // "oracle@site1" becomes "oracle".
    if (wcUserArr.length > 0)
      wcUser = wcUserArr[0];

    swHome =
        swHomeFact.getSoftwareHome(wcImgType, plsnr);
    // A database can be added only to a working copy that setWCComplete has marked complete.
    // Message 1192 names the database.
    if(isOnlyDB  && !isComplete)
    {     
      Trace.out("Woking copy: " + wcName + " is not complete");
      String errmsg = m_msgBndl.getMessage("1192", true, new Object[] { dbname });
      throw new OperationException(errmsg);
     
    }
    ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
    if (ghopIntrupt != null)
    {
      Trace.out("Interrrupted...");
      throw new OperationException(ghopIntrupt);
    }
    if (!isOnlyDB)
    {
      if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHS)
      {
        Trace.out("checking if chown operation is needed on GHS");
        try
        {
         // The site checked is the one for the cluster the GHS itself runs on.
         String ghsClusterName = new ClusterUtil().getClusterName(); 
          SiteFactory sf =
                     SiteFactory.getInstance(m_GHOpC.getServerCommon().getRepository());
          clSite = sf.fetchSite(ghsClusterName);      
        }
        catch (SiteException e)
        {
          throw new OperationException(e);
        }
        catch (ClusterUtilException e)
        {
          throw new OperationException(e);
        }
        catch (RepositoryException e)
        {
          throw new OperationException(e);
        }
        catch (EntityNotExistsException e)
        {
          throw new OperationException(e);
        }     
        
        ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
        if (ghopIntrupt != null)
        {
          Trace.out("Interrrupted...");
          throw new OperationException(ghopIntrupt);
        }
        // On the GHS the chown and chgrp step runs only when the requested user differs from that
        // site's CRS user. On the GHC it always runs, subject to its checkpoint.
        if (!clSite.getCRSUser().equals(user))
        {
          Trace.out("performing chown and chgrp operation on GHS");
          // checkpoint the chown so that a rerun skips it once done
          ckptname = GHOperationType.WC_ADD.GH_WC_CHOWNGRP.toString();
          ckptState = writeCkptStart(params, args,
                                     ckptname);          
          if (ckptState.equals("FALSE"))
          {           
            swHome.changeOwnerAndGroup(oracleHome, user,
                                       client);           
            writeCkptSuc(params, args, ckptname);
          }
        }
       
        ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
        if (ghopIntrupt != null)
        {
          Trace.out("Interrrupted...");
          throw new OperationException(ghopIntrupt);
        }
      }
      else
      {
        ckptname = GHOperationType.WC_ADD.GH_WC_CHOWNGRP.toString();
        ckptState = writeCkptStart(params, args,
                                   ckptname);
        if (ckptState.equals("FALSE"))
        {
            swHome.changeOwnerAndGroup(oracleHome, user,
                                       client);
          writeCkptSuc(params, args, ckptname);
        }
       
      }
    }

    ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
    if (ghopIntrupt != null)
    {
      Trace.out("Interrrupted...");
      throw new OperationException(ghopIntrupt);
    }

    if (wcImgType == ImageType.ORACLEDBSOFTWARE)
    {
      OracleDBHome dbHome =
        (OracleDBHome) swHomeFact.getSoftwareHome(wcImgType, plsnr, m_GHOpC.getContainerType());

      String obase = argsMap.get(GridHomeOption.ORACLEBASE.toString());
      String dbtmplopt = argsMap.get(GridHomeOption.DBTEMPLATE.toString());

      if (!isOnlyDB)
      {       
          // The order is fixed: clone, remote copy, root script, detach (pre-12c only), then
          // attach. Each checkpointed step is skipped on a rerun once it has succeeded.
          ckptname = GHOperationType.WC_ADD.GH_WC_CLONE.toString();
          ckptState = writeCkptStart(params, args, ckptname);
          ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
          if (ghopIntrupt != null)
          {
            Trace.out("Interrrupted...");
            throw new OperationException(ghopIntrupt);
          }
          if (ckptState.equals("FALSE"))
          {
            // Storage other than LOCAL, or a shared local path, is instantiated and relinked once.
            // Unshared local storage is cloned on this node first and copied to the other nodes
            // afterwards.
            if ((stType != StorageType.LOCAL) || isShared)
            {
              Trace.out("relinking only on one node");
              dbHome.instantiateAndRelinkFiles(oracleHome,
                                               wcName, obase, null,
                                               user,                                            
                                               imver);
            }
            else
            {
              Trace.out("relinking on local nodes");
              Trace.out("START : Cloning on local node.....");
              dbHome.instantiateAndRelinkFiles(oracleHome,
                                               wcName, obase, null,
                                               user, 
                                               false, imver);
              Trace.out("END: Cloning on local node.....");
            }
            writeCkptSuc(params, args, ckptname);
          }  
          // The remote copy has no checkpoint of its own. It runs on every pass, including reruns
          // where the clone was skipped.
          if (((stType == StorageType.LOCAL) && !(isShared)))
          {          
            try
            {
              Trace.out("START: Remote copy .....");
              m_GHOpC.doRemoteCopy(params, args, oracleHome);
              Trace.out("END: Remote copy .....");
            }
            catch (InvalidActionArgumentException e)
            {
              throw new OperationException(e);
            }
          }
         
          Trace.out("Before executing root script");         
          ckptname = GHOperationType.WC_ADD.GH_WC_ROOTSCRIPT.toString(); 
          ckptState = writeCkptStart(params, args, ckptname);
          if (ckptState.equals("FALSE"))
          {
            Trace.out("START: Executing root script...");
            dbHome.executeRootScript(oracleHome);
            writeCkptSuc(params, args, ckptname);
            Trace.out("END: Execting root script...");
          }
          ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
          if (ghopIntrupt != null)
          {
            Trace.out("Interrrupted...");
            throw new OperationException(ghopIntrupt);
          }
          if (Version.isPre12c(imver))
          {
            ckptname = GHOperationType.WC_ADD.GH_WC_DETACHHOME.toString(); 
            ckptState = writeCkptStart(params, args, ckptname);
            if (ckptState.equals("FALSE"))
            {
              dbHome.detachHome(oracleHome,
                                wcName,
                                user,
                                 true, //runAsSysdba
                                 false //IsSharedDetach
                                );      
              detachHomeDoneAtCurrentRun = true;
              writeCkptSuc(params, args, ckptname);
            }
          }
          ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
          if (ghopIntrupt != null)
          {
            Trace.out("Interrrupted...");
            throw new OperationException(ghopIntrupt);
          }
        
          ckptname = GHOperationType.WC_ADD.GH_WC_ATTACHHOME.toString();
          ckptState = writeCkptStart(params, args, ckptname);
          if (ckptState.equals("FALSE"))
          { 
            // On a rerun with a pre-12c image, some nodes may already be attached from the first
            // run. A shared detach is tried first, unless this run has already detached, and its
            // failure is ignored.
            if (Version.isPre12c(imver) && isWCRerun != null && !detachHomeDoneAtCurrentRun)
            {
             try
             {
               Trace.out("Detaching homes because some nodes were attached on the first run");
               dbHome.detachHome(oracleHome,
                               wcName,
                               user,
                               true, //runAsSysdba
                               true //IsSharedDetach
                               );
             }
             catch (SoftwareHomeException she)
             {
               // detach on a rerun is best effort; the home is attached below
               Trace.out("Ignoring this SoftwareHomeException: " + she);
             }
            }
            // Non-LOCAL storage uses the default attach; LOCAL storage passes its sharedness.
            if (stType != StorageType.LOCAL)
            {
              Trace.out("Attaching home the default way");
              dbHome.attachHome(oracleHome, wcName, user);
            }
            else
            {
              Trace.out("Attaching home based on sharedness : " + isShared);
              dbHome.attachHome(oracleHome, wcName, user, isShared);
            }
            writeCkptSuc(params, args, ckptname);
          }
          // This runs on every pass, even when all checkpointed steps were skipped, so a rerun
          // still marks the working copy complete.
          setWCComplete(params, args);      
          ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
          if (ghopIntrupt != null)
          {
            Trace.out("Interrrupted...");
            throw new OperationException(ghopIntrupt);
          } 
      }
      
      Trace.out("Before Calling Provision HOme " + wcName);
      // create the dbfiles folder
      String dbFileSetDefault =
        paramsMap.get(InternalParameter.DEFAULTDBFILESET.toString());
      if (dbFileSetDefault != null && dbFileSetDefault.equals("TRUE"))
      {
        String dbFileDir =
          argsMap.get(GridHomeOption.DBFILE.toString());

        // user is read again (USER option, else USERNAME), replacing the earlier value; the NFS
        // user below takes this value.
        user = argsMap.get(GridHomeOption.USER.toString());
        if (user == null)
          user = paramsMap.get(InternalParameter.USERNAME.toString());
        Trace.out("Creating default dbFile directory " + dbFileDir +
                          " with user: " + user);
        if (dbFileDir != null)
        {
          dbHome.createDir(user, dbFileDir);
          Trace.out("After default dbFile is created.");
        }
        else
          Trace.out("Should never come here");
      }
      // Create the database only if a database name is given
      // and no new working copy is specified
      if (dbname != null && pwcName == null)
      {
        dbHome.setCardinality(argsMap.get(GridHomeOption.CARDINALITY.toString()));
        dbHome.setNodelist(argsMap.get(GridHomeOption.NODE.toString()));
        dbHome.setsrvpool(argsMap.get(GridHomeOption.SERVERPOOL.toString()));
        dbHome.setdbpath(argsMap.get(GridHomeOption.DBFILE.toString()));
        dbHome.setnewpool(argsMap.get(GridHomeOption.NEWPOOL.toString()));
        dbHome.setpqpool(argsMap.get(GridHomeOption.PQPOOL.toString()));
        dbHome.setnewpqpool(argsMap.get(GridHomeOption.NEWPQPOOL.toString()));
        dbHome.setpqCardinality(argsMap.get(GridHomeOption.PQCARDINALITY.toString()));
        // Either CONTAINERDB or a PDB prefix makes the database a container database.
        if(argsMap.get(GridHomeOption.CONTAINERDB.toString()) != null || argsMap.get(GridHomeOption.PDB_PREFIX.toString()) != null)
                dbHome.setcontainerdb(true);
        dbHome.setpdbprefix(argsMap.get(GridHomeOption.PDB_PREFIX.toString()));
        // A prefix without a count creates one PDB. PDB_COUNT must be a decimal integer, otherwise
        // NumberFormatException is thrown.
        if (argsMap.get(GridHomeOption.PDB_PREFIX.toString()) != null && argsMap.get(GridHomeOption.PDB_COUNT.toString()) == null)
        {
          dbHome.setnumpdb(1);
        }
        else if (argsMap.get(GridHomeOption.PDB_COUNT.toString()) != null)
        {
          dbHome.setnumpdb(Integer.parseInt(argsMap.get(GridHomeOption.PDB_COUNT.toString())));
        }
        try
        {
          ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
          if (ghopIntrupt != null)
          {
            Trace.out("Interrrupted...");
            throw new OperationException(ghopIntrupt);
          }
          // If the template is given as <image>:<path> on the GHC,
          // the template image is exported by the GHS and mounted
          // locally through an NFS resource at /tmp/<dbname>
          if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
          {            
            if (((dbtmplopt != null) && (dbtmplopt.contains(":"))))
            {
              // reuse the NFS resource if it exists, if not create it
              NFSFactory nfsFact = NFSFactory.getInstance();
              Trace.out("Trying to fetch NFS resource with name ..." + dbname);
              {
                ServerProxy proxy = m_GHOpC.connect();
                // The GHS exports the template image and returns the HAVIP name under "havipname"
                // and the exported path under "tmplPath".
                String retVal = proxy.invokeAction(ServerProxy.ServerMethod.EXPORT_TMPL_PATH.toString(),                                             
                                    new Object[] { params, args },
                                    new String[] { "java.lang.String",
                                                    "java.lang.String"});       
                GridHomeActionResult result = new GridHomeActionResult(retVal);
                if (!result.isSuccess())
                {
                  Trace.out("export of template image on GHS failed");
                  String[] output = result.getOutput();
                  StringBuilder sb = null;
                  for (String out : output)
                  {
                    if (sb == null)
                      sb = new StringBuilder(out);
                    else
                      sb.append(LSEP + out);
                  }
                  // The server output lines are joined with the platform line separator into one
                  // error message.
                  throw new OperationException(sb.toString());
                }
                Map<String, String> retArgs = result.getReturnValues();
                havipName = retArgs.get("havipname");
                dbtmplPath = retArgs.get("tmplPath");
                Trace.out("havip value = " + havipName);
                Trace.out("db template value = " + dbtmplPath);             
                ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
                if (ghopIntrupt != null)
                {
                  Trace.out("Interrrupted...");
                  throw new OperationException(ghopIntrupt);
                }               
                NFS nfs;
                try
                {
                  // An NFS resource named after the database is reused, and its mount point then
                  // comes from the resource rather than /tmp/<dbname>.
                  nfs = nfsFact.getNFSbyName(dbname);
                  tmplmntPath = nfs.getMountPointPath();
                  Trace.out("NFS resource already exists at" + tmplmntPath);
                }
                catch (NotExistsException e)
                {
                  // Add an NFS resource for the template mount path
                  // through a super user command
                  String mntName = dbname;
                  // For dbname "orcl" the mount path is "/tmp/orcl".
                  tmplmntPath = "/tmp/" + mntName;

                  String cmd = "addnfs";
                  user =
                    user == null ? paramsMap.get(InternalParameter.USERNAME.toString()) : user;
                  // The arguments are, in order: addnfs, mount path, resource name, HAVIP,
                  // exported path, "-fsoptions", an empty quoted option string, and the user.
                  // GH_SRVMHELPER runs them through SuperUserCmd.
                  String[] mntargs = { cmd, tmplmntPath, mntName, havipName,
                                       dbtmplPath, "-fsoptions", "''", user };
                  Trace.out("Command is ..." + cmd);
                  Trace.out("mount arguments are ..." + Arrays.toString(mntargs));
                  SuperUserCmd sCmd = new SuperUserCmd();
                  sCmd.submit("GH_SRVMHELPER", mntargs);
                  nfs = nfsFact.getNFS(tmplmntPath);
                }
                ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
                if (ghopIntrupt != null)
                {
                  Trace.out("Interrrupted...");
                  throw new OperationException(ghopIntrupt);
                }               
                Trace.out("Setting Gridhome created resource flag to true");
                // The flag is set whether the resource was found or added here.
                nfs.setGHCreated(true);                
                String[] tmpArray = dbtmplopt.split(":");               
                // Only the text between the first and second colon is appended. "img1:tmpl/db.dbc"
                // with mount "/tmp/orcl" gives "/tmp/orcl/tmpl/db.dbc", and anything after a
                // second colon is dropped. An option ending in ":" has no second element and
                // throws ArrayIndexOutOfBoundsException.
                String tmplpath = tmplmntPath + "/" + tmpArray[1];
                Trace.out("db template is set to " + tmplpath);
                // Setting the template seed path to dbHome object
                dbHome.settemplatepath(tmplpath);
                try
                {
                  nfs.start();
                }
                catch (AlreadyRunningException e)
                {
                  //Already running treating it as success.
                  Trace.out("Already Running Exception ..." + e.getMessage());
                }
                ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
                if (ghopIntrupt != null)
                {
                  Trace.out("Interrrupted...");
                  throw new OperationException(ghopIntrupt);
                }
                Trace.out("Changing the db template owner to the workingcopy owner");
                // The template goes to wcUser, the same user that createDatabase is given.
                dbHome.changeOwner(tmplpath, wcUser); 
                Trace.out("Db template ownership changed.");              
              }
            
            }
            else
            {
              Trace.out("db template is set to specified path");
              dbHome.settemplatepath(argsMap.get(GridHomeOption.DBTEMPLATE.toString()));
            }
          }
          else
          {
            if ((dbtmplopt == null) || (!dbtmplopt.contains(":")))
            {
              Trace.out("db template is set to specified path");
              dbHome.settemplatepath(
                 dbtmplopt);
            }
        else
        {
          // the template path is relative to the home of the template image
          Repository repository =
            m_GHOpC.getServerCommon().getRepository();
          ifact = ImageFactory.getInstance(repository);
          String[] tmpArray = dbtmplopt.split(":");
          Image tmpImage = ifact.fetchImage(tmpArray[0]);
          String tmplImgPath = tmpImage.getHomePath();
          Trace.out("Image Home path: " + tmplImgPath);
         
          // The template path is resolved against the template image's home: home "/u01/img" with
          // "img1:tmpl/db.dbc" gives "/u01/img/tmpl/db.dbc".
          String tmplpath = tmplImgPath + "/" + tmpArray[1];
          Trace.out("db template is set to " + tmplpath);
          dbHome.settemplatepath(tmplpath);
                  }
                }
        
          dbHome.setDatabaseType(argsMap.get(GridHomeOption.DBTYPE.toString()));
         
          Trace.out("Create database " + dbname);
          
          // Record the database as checkpoint property in the params
          paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                        ckptStrt);
          List<String> proplist = new ArrayList<String>();
          proplist.add(dbname);
          paramsMap.put(InternalParameter.CHKPT_PROPS.toString(),
                        proplist.toString());
          params = paramsMap.toString();
          Trace.out("Workingcopy user name........." + wcUser);          
          dbHome.createDatabase(oracleHome, dbname, wcUser,
                                imver);
          // tmplmntPath is set only on the GHC for an <image>:<path> template, so this cleanup
          // runs only then.
          if (tmplmntPath != null)
          {
            Trace.out("unmounting dbtemplate path");
            try
            {
              // A resource that is already gone is not an error.
              removeNFS(tmplmntPath);
            }
            catch (NotExistsException nee)
            {
              Trace.out("NotExistsException " + nee.getMessage());
            }
            ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
            if (ghopIntrupt != null)
            {
              Trace.out("Interrrupted...");
              throw new OperationException(ghopIntrupt);
            }
            Trace.out("stop and remove the tmpl export path on GHS");
            ServerProxy proxy = m_GHOpC.connect();            
            ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
            if (ghopIntrupt != null)
            {
              Trace.out("Interrrupted...");
              throw new OperationException(ghopIntrupt);
            }
            // The stop and removal of the template export on the GHS is requested through the
            // DELETE_WORKINGCOPY action, with the params that now carry the database property. A
            // failure surfaces as message 1219.
            String retVal = proxy.invokeAction(ServerProxy.ServerMethod.DELETE_WORKINGCOPY.toString(),                                             
                                new Object[] { params, args },
                                new String[] { "java.lang.String",
                                                "java.lang.String"});
            ghopIntrupt = m_GHOpC.checkAndInterrupt(ghuid);
            if (ghopIntrupt != null)
            {
              Trace.out("Interrrupted...");
              throw new OperationException(ghopIntrupt);
            }
            GridHomeActionResult result = new GridHomeActionResult(retVal);
            if (!result.isSuccess())
            {
              String errmsg = m_msgBndl.getMessage("1219", true);          
              throw new OperationException(errmsg);
            }
            Trace.out("done: stop and remove the tmpl export path on GHS");
  
          }
        }
        catch (NotExistsException ase)
        {
          throw new OperationException(ase);
        }
        catch (SoftwareModuleException ase)
        {
          throw new OperationException(ase);
        }
        catch (AlreadyRunningException ase)
        {
          throw new OperationException(ase);
        }
        catch (UtilException ase)
        {
          throw new OperationException(ase);
        }
        catch (ImageException ie)
        {
          throw new OperationException(ie);
        }
        catch (RepositoryException ie)
        {
          throw new OperationException(ie);
        }
        catch (EntityNotExistsException ie)
        {
           throw new OperationException(ie);
        }
      }
    }
    else
    {     
      // Non-database images skip the clone, root script and attach steps. An unshared local home
      // is copied to the other nodes, and the working copy is then marked complete.
      if (((stType == StorageType.LOCAL) && !(isShared)))
      {   
        try
        {
          Trace.out("START: Remote copy .....");
          m_GHOpC.doRemoteCopy(params, args, oracleHome);
          Trace.out("END: Remote copy .....");
        }
        catch (InvalidActionArgumentException e)
        {
          throw new OperationException(e);
        }
      }
    
    setWCComplete(params, args);      
    }

  }
 
  /**
   * This method is used to move databases from the source home to the
   * destination home
   *
   * @param params to indicate the system level parameters
   * @param args to indicate the properties associated with the corresponding
   *             operation
   * @param srcHome to indicate the source home
   * @param dstHome to indicate the destination home the databases are moved to
   * @param dstHomeOwner owner of the destination home
   * @param srcVer version of the source home
   * @throws OperationException
   * @throws SoftwareHomeException
   * @throws PatchHomeException
   * @throws GridHomeActionException
   * @throws GridHomeClientException 
   */

  void moveDatabase(String params, String args,  String srcHome,
                String dstHome, String dstHomeOwner, String srcVer) throws
                                                              OperationException,
                                                              SoftwareHomeException,
                                                              PatchHomeException,
      GridHomeActionException,
      GridHomeClientException
  {
    Trace.out("Running move home operation");

    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);

    ProgressListener plsnr =
      m_GHOpC.getServerCommon().getPListener(paramsMap);

    boolean isDstShared = false;
    boolean isSrcShared = false;
    String ckptName = null;
    String failedDB = null;
    Version srcver = null; 
 
    String ckptFileName = null;
    
    Map<String, String> argsMap = null;
    try
    {
      argsMap = m_GHOpC.getServerCommon().processArgs(args);
    }
    catch (InvalidActionArgumentException e)
    {
      throw new OperationException(e);
    }
    try
    {
      // check source home is shared directory or not
      isSrcShared =
          isSharedPath(srcHome,
                       dstHomeOwner);       
      String dbname = argsMap.get(GridHomeOption.DBNAME.toString());
      String swcName =
        argsMap.get(GridHomeOption.OLDWORKINGCOPY.toString());
      String pwcName =
        argsMap.get(GridHomeOption.NEWWORKINGCOPY.toString());

      Trace.out("swcName is..." + swcName + "  pwcName is..." + pwcName);
      // The name is built from the old working copy, or for an unmanaged home the decimal hashCode
      // of srcHome (possibly negative), then "_" and the new working copy, then "_" and the
      // database when one is given. For example "wc1", "wc2" and "orcl" give "wc1_wc2_orcl". A
      // rerun must build the same name to find the earlier checkpoint file.
      ckptFileName =
          (swcName != null ? swcName : srcHome.hashCode()) + "_" + pwcName;
      
      if (dbname != null)
        ckptFileName = ckptFileName + "_" + dbname;
      Trace.out("Checkpoint file name is..." + ckptFileName);

      // Check whether the expected checkpoint file exists
      paramsMap.put(InternalParameter.CHKPT_NAME.toString(),
                    ckptFileName);
      // Through CHKPT_NAME, any checkpoint name containing neither WORKINGCOPY nor IMAGE is rooted
      // at this file.
      params = paramsMap.toString();
      ckptName = GHOperationType.DATABASE_MOVE.GH_DB_MOVE.toString();
      String isCkptExists =
        isGHCheckpointExists(params, args, ckptName);
      List<String> dbList = new ArrayList<String>();

      if (isCkptExists.equals("TRUE"))
      {
        // failedDB will have the name of the db that was being processed
        if (dbname == null)
        {
          // On a rerun of an all-databases move, DBLIST holds the database that was in progress
          // when the earlier run stopped, or "FALSE" when none was recorded.
          paramsMap.put(InternalParameter.CHKPT_PROPS.toString(),
                        "DBLIST");
          params = paramsMap.toString();
          failedDB =
              readGHCheckpointPropertyData(params, args, ckptName);
          
          dbList = getDBListOnHome(srcHome);
          // The interrupted database is put first, so it is handled before the others even when it
          // is no longer listed under the source home. If it is still listed it appears twice; in
          // the per-database loop, its own success property skips the second occurrence.
          if (failedDB != null && !failedDB.equals("FALSE"))
            dbList.add(0, failedDB);
        }
      }
      else
      {
        // On the first run this creates the GH_DB_MOVE entry. On a rerun with dbname, dbList stays
        // empty and the database's own property decides what is redone.
        writeCkptStart(params, args, ckptName);
        if (dbname == null)
          dbList = getDBListOnHome(srcHome);
      }

      String nonrollingFlag =
        argsMap.get(GridHomeOption.NONROLLING.toString());
     
      OracleDBHomeImpl dbHomeImpl =
        new OracleDBHomeImpl(plsnr, m_GHOpC.getContainerType());
     

      if(m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {
        WCInfo wcInfo = m_GHOpC.fetchWCInfoFromGHSToGHC(params, args, pwcName);
        isDstShared = wcInfo.isShared(); 
      }
      else
      {
        // get sharedness of the destination working copy
        Repository repository =
              m_GHOpC.getServerCommon().getRepository();
        WorkingCopyFactory wcfact =
              WorkingCopyFactory.getInstance(repository);
        WorkingCopy wc =
              wcfact.fetchWorkingCopy(pwcName);
        isDstShared = wc.isShared();
      }
     
      Trace.out("Before Calling move HOme " + dstHome);
     
      srcver = Version.getVersion(srcVer);
      if (dbname != null)
      {
        // Single-database move: the property named after the database is set to CKPTSTART before
        // the move and to CKPTSUC after it. A property already at CKPTSUC skips the whole move on
        // a rerun.
        paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                      GHCheckPointState.CKPTSTART.toString());
        paramsMap.put(InternalParameter.CHKPT_PROPS.toString(),
                      dbname);
        params = paramsMap.toString();

        String ckptState =
          readGHCheckpointProperty(params, args, ckptName);
        if (ckptState.equals("FALSE"))
        {
          writeGHCheckpointProperty(params, args, ckptName);
          dbHomeImpl.copyWCConfig(srcHome, dstHome, dstHomeOwner,
                                  srcver, isSrcShared,
                                  isDstShared, dbname);
          m_GHOpC.getServerCommon().writeMessage(plsnr,m_msgBndl.getMessage("1302", false,
                                                                            new Object[] {
                                                                            dbname }));
          dbHomeImpl.moveDatabase(srcHome, dstHome,
                                                    dbname,
                                                    dstHomeOwner,
                                                    nonrollingFlag,
                                                    isDstShared,
                                                    srcver);
          
          // Homes of 12c and later get SQL patches applied per database; older homes get the
          // pre-12c patch check.
          if (!Version.isPre12c(srcver))
            dbHomeImpl.executeSqlPatch(srcHome, dstHome, dstHomeOwner,
                                       dbname, srcver);
          else
            dbHomeImpl.checkPre12cPatches(srcHome, dstHome,
                                          dstHomeOwner, dbname, srcver);
          paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                        GHCheckPointState.CKPTSUC.toString());
          params = paramsMap.toString();
          writeGHCheckpointProperty(params, args, ckptName);
        }
      }
      else moveAll:
      {

        Trace.out("Moving all datbases....");
        // An empty list still falls through to the loop, which does nothing. It then reaches the
        // pre-12c check (before 12c only) with an empty string, the final success write and the
        // file deletion.
        if (dbList.size() == 0)
          Trace.out("dblist is empty");
        else
        {
          dbHomeImpl.copyWCConfig(srcHome, dstHome, dstHomeOwner,
                                  srcver, isSrcShared,
                                  isDstShared, dbname);
          
          // From 11.2 on, all databases move in one helper call. The call runs as dstHomeOwner on
          // this node only, and NONROLLING turns the rolling argument to "false".
          if (!Version.isPre112(srcver))
          {
            m_GHOpC.getServerCommon().writeMessage(plsnr,m_msgBndl.getMessage("1302", false,
                                                                              new Object[] {
                                                                              list2String(dbList) }));
            
            String cmd =
              "-moveDatabases";
            String rollingFlag = nonrollingFlag != null ? "false" : "true";
            String cmdArgs[] =
              { cmd, srcHome, dstHome, rollingFlag };
            List<String> localNodeList = new ArrayList<String>();
            String localHostName = new Util().getLocalHostName();
            localNodeList.add(localHostName);
            SuperUserCmd su = new SuperUserCmd();
            su.submit(dstHomeOwner, localNodeList, "GH_SRVMHELPER",
                      cmdArgs);
            if (Version.isPre12c(srcver))
            {
              Trace.out("Executing check pre12c patches....");
              dbHomeImpl.checkPre12cPatches(srcHome, dstHome, dstHomeOwner,
                                             list2String(dbList),
                                              srcver); 
              // Both branches of the bulk move go on to mark GH_DB_MOVE successful and to delete
              // the checkpoint file below.
              break moveAll;
            }
            else
            {
              for (String db: dbList)
              {
                Trace.out("Executing SQL patches.....");
                dbHomeImpl.executeSqlPatch(srcHome, dstHome, dstHomeOwner,
                                           db, srcver);
              }
            }
            
            break moveAll;
          }
        }
        for (String db : dbList)
        {
         
          Trace.out("DB name....." + db);
          // Before each database is moved, DBLIST records it, so a rerun knows which database was
          // in progress.
          paramsMap.put(InternalParameter.CHKPT_PROPS.toString(),
                        "DBLIST");
          // Here CHKPT_STATE carries the database name as the stored value, not a state.
          paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                          db);
          params = paramsMap.toString();
          writeGHCheckpointPropertyData(params, args, ckptName);       
          paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                        GHCheckPointState.CKPTSTART.toString());
          paramsMap.put(InternalParameter.CHKPT_PROPS.toString(),
                        db);
          params = paramsMap.toString();
          String ckptState =
            readGHCheckpointProperty(params, args, ckptName);
          if (ckptState.equals("FALSE"))
          {           
            writeGHCheckpointProperty(params, args, ckptName);
            if (Version.isPre12c(srcver))
              m_GHOpC.getServerCommon().writeMessage(plsnr,m_msgBndl.getMessage("1302", false,
                                                                                new Object[] { db }));
          
            dbHomeImpl.moveDatabase(srcHome, dstHome, db, dstHomeOwner,
                                    nonrollingFlag, isDstShared, srcver);
            
            paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                        GHCheckPointState.CKPTSUC.toString());
            params = paramsMap.toString();
            Trace.out("Writing chekcpoint to succ....");
            writeGHCheckpointProperty(params, args, ckptName);
          }
        }
          
        if (Version.isPre12c(srcver))
        {
          Trace.out("Executing check pre12c patches....");
          dbHomeImpl.checkPre12cPatches(srcHome, dstHome, dstHomeOwner, list2String(dbList), srcver);
        }
      }

      // write the checkpoint
      ckptName = GHOperationType.DATABASE_MOVE.GH_DB_MOVE.toString();
      // State and property are removed so the success write, and the read that follows it, apply
      // to GH_DB_MOVE itself rather than to the last database property.
      paramsMap.remove(InternalParameter.CHKPT_STATE.toString());
      paramsMap.remove(InternalParameter.CHKPT_PROPS.toString());
      params = paramsMap.toString();

      writeCkptSuc(params, args, ckptName);

      //delete Checkpoint file
      Trace.out("deleting the checkpoint file");
      deleteGHCkptFile(params, args, ckptFileName);
    }

    catch (ClusterException ce)
    {
      throw new OperationException(ce);
    }
    catch (ClusterUtilException cue)
    {
      throw new OperationException(cue);
    }
    catch (WorkingCopyException wce)
    {
      throw new OperationException(wce);
    }
    catch (RepositoryException re)
    {
      throw new OperationException(re);
    }
    catch (EntityNotExistsException ene)
    {
      throw new OperationException(ene);
    }
    catch (ConfigurationException ce)
    {
      throw new OperationException(ce);
    }
    catch (PatchHomeException he)
    {
      // Before 11.2, a PatchHomeException still closes the move. The current database property and
      // GH_DB_MOVE are marked successful and the file is deleted, so a rerun starts fresh; the
      // exception is then rethrown anyway.
      if (Version.isPre112(srcver))
      {
        paramsMap.put(InternalParameter.CHKPT_STATE.toString(),
                                      GHCheckPointState.CKPTSUC.toString());
        params = paramsMap.toString();
        Trace.out("Writing chekcpoint to succ....");
        writeGHCheckpointProperty(params, args, ckptName);
        ckptName = GHOperationType.DATABASE_MOVE.GH_DB_MOVE.toString();
        paramsMap.remove(InternalParameter.CHKPT_STATE.toString());
        paramsMap.remove(InternalParameter.CHKPT_PROPS.toString());
        params = paramsMap.toString();
        writeCkptSuc(params, args, ckptName);
        //delete Checkpoint file
        Trace.out("deleting the checkpoint file");
        deleteGHCkptFile(params, args, ckptFileName);
      }
      throw he;
    }
    
    catch (UtilException ue)
    {
      throw new OperationException(ue);
    }
    catch (AdminHelperException ue)
    {
      throw new OperationException(ue);
    }
    catch (NotExistsException ue)
    {
      throw new OperationException(ue);
    }
    catch (SoftwareModuleException ue)
    {
      throw new OperationException(ue);
    }
  }
  
  /**
   * Lists the databases registered with DatabaseFactory whose home is srcHome. An empty registry
   * gives an empty list.
   */
  private List<String> getDBListOnHome(String srcHome)
        throws OperationException
  {
    List<String> dbList = new ArrayList<String>();
    try
    {
    // Paths are compared in canonical form, so links and relative spellings of the same home
    // match. The first entry of each database's info list is taken as its home path.
    String srcHomeCanonicalPath = new File(srcHome).getCanonicalPath();
    DatabaseFactory df = DatabaseFactory.getInstance();
    Map<String, LinkedList> dbInfos = df.getDatabaseInfos();
    if (dbInfos.size() != 0)
    {
      for (String dbName : dbInfos.keySet())
      {
        Trace.out("db name is...." + dbName);
        LinkedList infos = dbInfos.get(dbName);
        String oHomePath =
          new File((String)infos.getFirst()).getCanonicalPath();
        Trace.out("OHOMEPATH is...." + oHomePath);
        if (oHomePath.equals(srcHomeCanonicalPath))
        {
          Trace.out("db name(srcHOme) is...." + dbName);
          dbList.add(dbName);
        }
      }
    }

    return dbList;
    }
    catch (IOException ie)
    {
      Trace.out("IO Exception : " +  ie.getMessage());
      throw new OperationException (ie);
    }
    catch (DatabaseException de)
    {
      Trace.out("Database Exception : " +  de.getMessage());
      throw new OperationException (de);
    }
    catch(SoftwareModuleException ue)
    {
      Trace.out("Software Module Exception :" + ue.getMessage());
      throw new OperationException (ue);
    }
    
   }


   /**
   * This method is used to get the SRC Home Info(sharedness, version, user)
   * 
   * @param srcHome
   * @return srcInfo
   * @throws OperationException
   */
 
  public Map<String, String> fetchSRCHomeInfo(String srcHome)
      throws OperationException
  {
    Map<String, String> srcInfo = new HashMap<String, String>();
    try
    {
      ClusterwareInfo clwInfo = new ClusterwareInfo();
      Version ver = clwInfo.getSRVCTLVersion(srcHome);
      String srcVer = ver.toString4();      
      Trace.out("Unmanaged home version is..." +  srcVer);
      String srcHomeUsr = new Util().getOracleUser(srcHome, null);
      Trace.out("Unmanaged home user is..." + srcHomeUsr);
      boolean isSrcShared =
        isSharedPath(srcHome, srcHomeUsr);
      String isSharedPath = "FALSE"; 
      if(isSrcShared)
        isSharedPath="TRUE";
      Trace.out("Unmanaged home is shared path..." + Boolean.toString(isSrcShared));
      // srcHomeShared holds "TRUE" or "FALSE", srcHomeVer the toString4 form of the version, and
      // srcHomeUser the home owner.
      srcInfo.put("srcHomeShared", isSharedPath);
      srcInfo.put("srcHomeVer", srcVer);
      srcInfo.put("srcHomeUser", srcHomeUsr);
      return srcInfo;
    }
    catch (AdminHelperException e)
    {
      Trace.out("AdminHelperException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (ClusterUtilException e)
    {
      Trace.out("ClusterUtilException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (UtilException e)
    {
      Trace.out("UtilException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (InstallException e)
    {
      Trace.out("InstallException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (ClusterException e)
    {
      Trace.out("ClusterException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (SoftwareModuleException e)
    {
      Trace.out("SoftwareModuleException: " + e.getMessage());
      throw new OperationException(e);
    }
    catch (NotExistsException e)
    {
      Trace.out("NotExistsException: " + e.getMessage());
      throw new OperationException(e);
    }
  }

  /**
   * Deletes the specified NFS resource from the CRS infrastructure
   * @param mtPath
   * @throws SoftwareModuleException
   * @throws NotExistsException
   * @throws AlreadyRunningException
   */
  void removeNFS(String mtPath) throws SoftwareModuleException,
                                             NotExistsException,
                                             AlreadyRunningException
  {
    NFSFactory nfsFact = NFSFactory.getInstance();
    NFS nfs = nfsFact.getNFS(mtPath);
    try
    {
      nfs.stop(true);
    }
    // Ignored as this is a best attempt to unmount
    catch (AlreadyStoppedException ase)
    {
      Trace.out("AlreadyStoppedException: " + ase.getMessage());
    }
    // The path has to be deleted from CRS
    nfs.remove(true);

    Trace.out("NFS deleted");
  }

  boolean isSharedPath(String dirPath, String userName) throws
                             ClusterUtilException,
                             UtilException,
                             AdminHelperException,
                             ClusterException,
                             SoftwareModuleException,
                             NotExistsException
  {
    // The check runs once, on the local node only, as userName. The helper receives the active
    // nodes, comma separated, and the path.
    String[] nodeList = new ClusterUtil().getActiveNodes();
    List<String> runNodes = new ArrayList<String>();
    String localNode = Cluster.getLocalNode();
    runNodes.add(localNode);
    String[] sharedArgs = new String[3];
    sharedArgs[0] = "isSharedPath";
    sharedArgs[1] = Utils.getString(nodeList, ",");
    sharedArgs[2] = dirPath;
    SuperUserCmd sCmd = new SuperUserCmd();
    Map<String, AdminResult> adminResult =
      sCmd.submit(userName,
                  runNodes,
                  "GH_SRVMHELPER",
                  sharedArgs);
    String outputStr = adminResult.get(localNode).getOutput().get(0);    
    Trace.out("AdminResult outputStr....." + outputStr);
    // the helper result is enclosed in HLP_OUT tags
    int startIndexOutput =
      outputStr.indexOf("<HLP_OUT>") + "<HLP_OUT>".length();
    // The first output line must contain both tags. If the closing tag is absent, indexOf returns
    // -1 and substring throws. "<HLP_OUT> true </HLP_OUT>" gives "true".
    int endIndexOutput =
      outputStr.indexOf("</HLP_OUT>");
    String outputRes = outputStr.substring(startIndexOutput, endIndexOutput).trim();
    Trace.out("AdminResult output result is...." + outputRes);
    // parseBoolean is true only for "true" in any case, so any other text, including an error
    // text, counts as not shared.
    return Boolean.parseBoolean(outputRes);
  }

  /**
   * Starts the NFS resource at mtPath. A resource already running is accepted; other failures
   * become OperationException.
   */
  void startNFS(String mtPath) throws OperationException
  {
    try
    {
      NFSFactory nfsFact = NFSFactory.getInstance();
      NFS nfs = nfsFact.getNFS(mtPath);
      nfs.start();
    }
    catch (SoftwareModuleException sme)
    {
      throw new OperationException(sme);
    }
    catch (NotExistsException nee)
    {
      throw new OperationException(nee);
    }
    catch (AlreadyRunningException are)
    {
      Trace.out("AlreadyRunningException:  " + are.getMessage());
    }
  }

  /**
   * Starts the export named expName. An export already running is accepted; other failures become
   * OperationException.
   */
  void startExportFS(String expName) throws OperationException
  {
    try
    {
      HANFSFactory nfsfact = HANFSFactory.getInstance();
      ExportFS expfs = nfsfact.getExportFS(expName);
      expfs.start();
    }
    catch (SoftwareModuleException sme)
    {
      throw new OperationException(sme);
    }
    catch (NotExistsException nee)
    {
      throw new OperationException(nee);
    }
    catch (AlreadyRunningException are)
    {
      Trace.out("AlreadyRunningException:  " + are.getMessage());
    }
  }


  /**
   * This method verifies if the acfs storage is running or not
   * @param homePath
   * @param dbName
   * @param wcName
   * @param callMethod
   * @return an exception status with message if the ACFS is not running,
   *         null otherwise
   * @throws OperationException
   */
  String checkACFSRunning(String homePath, String dbName,
                                String wcName, GHOperationType.METHOD callMethod
                                ) throws
                                                 OperationException
  {
    try
    {
      String retVal = null;
      Trace.out("Start check status of ACFS containing working copy: " +
                        wcName);
     
      AsmClusterFileSystem acfs =
            m_GHOpC.getServerCommon().findACFS(homePath);     
      // A running ACFS returns null. Otherwise the result is an exception status followed by a
      // message chosen by container. The GHC uses 1268, 1272 and 1270 and the GHS uses 1267, 1271
      // and 1269, for add database, move database and delete working copy respectively.
      if (!acfs.isRunning())
      {
        Trace.out("Calling method is:" + callMethod.toString());
        String volDev = acfs.getVolumeDevice();
        Trace.out("Volume device is:" + volDev);
        String acfsName = acfs.getName();
        Trace.out("ACFS name is:" + acfsName);
        String status =
                      GridHomeActionResult.generateStatus(GridHomeActionResult.ActionStatus.EXCEPTION);
        String output = null;
        Trace.out("container:" + m_GHOpC.getContainerType());
        if (m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
        {
          if (callMethod == GHOperationType.METHOD.ADD_DATABASE)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1268", true,
                                                  new String[] { dbName,
                                                                 wcName,
                                                                 acfsName,
                                                                 volDev });
          }
          else if (callMethod == GHOperationType.METHOD.MOVE_DATABASE)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1272", true,
                                                  new String[] { wcName,
                                                                 acfsName,
                                                                 volDev });
          }
          else if (callMethod == GHOperationType.METHOD.DELETE_WORKINGCOPY)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1270", true,
                                                  new String[] { wcName,
                                                                 acfsName,
                                                                 volDev });

          }
        }
        else
        {
          if (callMethod == GHOperationType.METHOD.ADD_DATABASE)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1267", true,
                                                  new String[] { dbName,
                                                                 wcName,
                                                                 acfsName,
                                                                 volDev });
          }
          else if (callMethod == GHOperationType.METHOD.MOVE_DATABASE)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1271", true,
                                                  new String[] { wcName,
                                                                 acfsName,
                                                                 volDev });
          }
          else if (callMethod == GHOperationType.METHOD.DELETE_WORKINGCOPY)
          {
            output =
              GridHomeActionResult.generateOutput("PrGo","1269", true,
                                                  new String[] { wcName,
                                                                 acfsName,
                                                                 volDev });

          }
        }
        retVal = status + output;
      }
      return retVal;
    }
    catch (SoftwareModuleException sme)
    {
      throw new OperationException(sme);
    }
    catch (NotExistsException nee)
    {
      throw new OperationException(nee);
    }    
  }

  /**
   * Validates the working copies of source and destination based
   * on storage type and sharedness.
   * @param srcStType
   * @param isSharedSrc
   * @param dstStType
   * @param isSharedDst
   * @param srcWc
   * @param dstWc
   * @param isManagedHome - This parameter needs to be passed as either
   *        true or false based on whether this sharedness validation is
   *        needed for managed home or un-managed home move database
   *        operation
   * @throws OperationException
   * @throws ClusterUtilException
   */

  public void valWcSharedness(StorageType srcStType, boolean isSharedSrc,
                                     StorageType dstStType,
                                     boolean isSharedDst, String srcWc,
                                     String dstWc, boolean isManagedHome)
                                                            throws
                                                                OperationException,
                                                                ClusterUtilException
  {
    String errMsg = null;
    String[] nodeList =
      new ClusterUtil().getActiveNodes();
    // Single-node clusters skip the check.
    if (nodeList.length > 1)
    {
      Trace.out("Performing sharedness check for multi-node cluster");
      // The error is raised only when the source is not unshared LOCAL and the destination is
      // unshared LOCAL. A source on NFS moving to an unshared LOCAL destination fails. Moving from
      // unshared LOCAL to unshared LOCAL, or to any shared or non-LOCAL destination, passes.
      if ((((srcStType == StorageType.LOCAL) & !isSharedSrc) == false)&
         (((dstStType == StorageType.LOCAL) & !isSharedDst) == true))
      {
        if (isManagedHome)
        {
          errMsg = m_msgBndl.getMessage("1287", true,
                                        new Object[] { srcWc, dstWc });
        }
        else
        {
          errMsg =
              m_msgBndl.getMessage("1310", true, new Object[] { srcWc, dstWc });
        }
        
        throw new OperationException(errMsg);
      }
    }
  }

  /**
   * Marks the operation with the UID given in the params as cancelled.
   * @param params system level parameters holding the operation UID
   * @param args
   * @return a formatted success output
   */
  public String cancelOperation(String params, String args)
  {
    Trace.out("In cancelOperation....");   
    Map<String, String> paramsMap =
      m_GHOpC.getServerCommon().processParameters(params);

    CancelOperation cancelOp =
      m_GHOpC.getCancelOperation();  
    // The UID is read from the literal key "ghopuid" and must be a decimal integer, otherwise
    // NumberFormatException is thrown.
    String strUID = paramsMap.get("ghopuid");
    Integer uid = Integer.parseInt(strUID);
    // This sets the cancel flag that isUIDSet reports.
    cancelOp.updateCancelValueOfUID(uid, true);
    Trace.out("In cancelOperation....." + uid);
    return GridHomeActionResult.genSuccessOutput(new String[] { });
  }

  /**
   * Checks whether the operation with the given UID has been cancelled.
   * @param uid operation UID
   * @return TRUE if cancelled, FALSE otherwise
   * @throws OperationException 
   */
  public String isUIDSet(Integer uid) throws OperationException
  {
    ServerProxy proxy = null;
    String retVal = null;
    GridHomeActionResult result = null;
    String isSet = "FALSE";
    try
    {
      // On the GHC the cancel state is held by the GHS and read through READ_UID.
      if(m_GHOpC.getContainerType() == GHOperationCommonImpl.ContainerType.GHC)
      {        
          Trace.out("Connecting to GHS");
          proxy = m_GHOpC.connect(); 
          retVal = proxy.invokeAction(ServerProxy.ServerMethod.READ_UID.toString(),
                                             new Object[] { uid },
                                             new String[] { "java.lang.Integer"});
          Trace.out("Processing Result obtained to GHS");
          result = new GridHomeActionResult(retVal);
          Map<String, String> retArgs = result.getReturnValues();
          Trace.out("Processing Canceloperation state..." + isSet);
          isSet = retArgs.get("cancelOpState");
          Trace.out("Checkpoint operation is..." + isSet);
      }
      else
      {
        CancelOperation cancelOp =
        m_GHOpC.getCancelOperation();
        if (cancelOp.isUIDSet(uid))
          isSet = "TRUE";
        else
          isSet = "FALSE";
      }
        return isSet;
    }
    catch (GridHomeActionException e)
    {
      Trace.out("GridHomeActionException ...." + e.getMessage());
      throw new OperationException(e);
    }
    catch (GridHomeClientException e)
    {
      Trace.out("GridHomeClientException ...." + e.getMessage());
      throw new OperationException(e);
    }
  }

  private String list2String(List<String> list)
  {
    // Joins with commas and no spaces: ["db1", "db2"] gives "db1,db2" and an empty list gives "".
    // An empty first element leaves the builder empty, so ["", "b"] gives "b".
    StringBuilder rString = new StringBuilder();
    for (String str : list)
    {
      if (rString.length() == 0)
      {
        rString = new StringBuilder(str);
        continue;
      }
      rString.append("," + str);
    }
    return rString.toString();
  }
}
