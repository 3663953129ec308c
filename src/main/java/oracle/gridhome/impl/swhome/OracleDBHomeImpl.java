/*
 * Manages database Oracle homes on a cluster: cloning and relinking copied homes, attaching and
 * detaching them in the inventory, deleting them, and creating, moving, deleting and
 * patch-checking the databases that run from them. Setters store database-creation options in
 * instance fields. createdbcaresponseFile turns those fields into a temporary dbca response file,
 * and createDatabase uses them to pick a launch node and build the dbca arguments. Nearly every
 * external action is a SuperUserCmd submission of a named command (GH_DBCA, GH_Clone,
 * GH_SRVMHELPER and others), run as a given OS user on a chosen node list, and helper output is
 * read back from between HLP_OUT markers. Node lists come from getClusterNodes, whose choice
 * depends on the cluster's CSS mode and the container type given at construction. Version checks
 * choose between pre-11.2 ParallelServer and srvctl paths and newer Database-factory and
 * srvmhelper paths.
 */
package oracle.gridhome.impl.swhome;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.adminhelper.AdminResult;
import oracle.cluster.asm.ASMFactory;
import oracle.cluster.cmdtools.CloneCmdToolUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.SRVMHELPERUtil;
import oracle.cluster.common.CSSMode;
import oracle.cluster.common.CommonFactory;
import oracle.cluster.common.ManageableEntityException;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.common.GHConstants;
import oracle.gridhome.impl.common.ResultSet;
import oracle.gridhome.impl.common.SuperUserCmd;
import oracle.gridhome.impl.operation.GHOperationCommonImpl;
import oracle.gridhome.repository.StorageType;
import oracle.gridhome.resources.PrGhMsgID;
import oracle.gridhome.swhome.OracleDBHome;
import oracle.gridhome.swhome.PatchHomeException;
import oracle.gridhome.swhome.SoftwareHomeException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.database.Instance;
import oracle.ops.mgmt.database.ParallelServer;
import oracle.ops.mgmt.database.ParallelServerConfig;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbca.DBConfigUtil;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The creation options set through the setters are never reset by any method here. One instance
 * therefore carries them into every later createDatabase and createdbcaresponseFile call, and a
 * maintainer reusing an instance for a second database must set or clear each option again.
 */
public class OracleDBHomeImpl extends SoftwareHomeImpl implements
    OracleDBHome{
   
    /**
     * Resolves the progress texts passed to writeProgress. Every constructor sets its package to
     * oracle.gridhome.resources, so message IDs from PrGhMsgID resolve against that bundle.
     */
    private MessageBundle m_msgBndl;

    /**
     * Written unquoted after CARDINALITY = in the response file, and only when a new server pool
     * is requested and no node list is set.
     */
    private String m_cardinality = null;
    /**
     * Comma-separated node names. When set, the database is treated as admin-managed: the response
     * file gets NODELIST (except for a single-instance database) and createDatabase launches dbca
     * on the first listed node. When null, the response file is policy-managed.
     */
    private String m_nodelist = null;
    /**
     * Holds either a directory path or "+" followed by a disk group name, as set by setdbpath;
     * createdbcaresponseFile uses the leading "+" to choose ASM keys over DATAFILEDESTINATION.
     */
    private String m_dbfilepath = null;
    /**
     * Existing server pool for a policy-managed database. It is also used by createDatabase to
     * pick a launch node for a single-instance database when no node list is given.
     */
    private String m_serverpool = null;
    /**
     * When set, it replaces m_serverpool in SERVERPOOLNAME and adds CREATESERVERPOOL and
     * CARDINALITY to the response file.
     */
    private String m_newpool  = null;
    /**
     * Null when the no-argument constructor is used. It is handed to most submits for progress,
     * and copyWCConfig reads the listener host and port from it, so that method needs an instance
     * built with a listener.
     */
    private ProgressListener m_plsnr = null;
    /**
     * After dbca finishes, createDatabase assigns PQ pools only if this field or m_newpqpool is
     * set. With m_pqcardinality null this existing pool is looked up; otherwise m_newpqpool is
     * created.
     */
    private String m_existpqpool = null;
    private String m_newpqpool  = null;
    /**
     * Parsed with Integer.parseInt when a new PQ pool is created, so it must be a decimal integer
     * string.
     */
    private String m_pqcardinality = null;
    /**
     * Overrides the default General_Purpose.dbc template under the home's
     * assistants/dbca/templates directory.
     */
    private String m_dbtemplate = null;
    /**
     * String form of a DatabaseType. It is compared with DatabaseType.SIDB.toString() in
     * createDatabase and parsed with getEnumMember in createdbcaresponseFile, where an unknown
     * name becomes a SoftwareHomeException.
     */
    private String m_dbType = null;
    /**
     * These three container and PDB settings reach the response file only for versions from
     * 12.1.0.1.
     */
    private boolean m_containerdb = false;
    private String m_pdbprefix = null;
    private int m_numpdb = 0;
    /**
     * Null for the first two constructors, so getClusterNodes then always returns active nodes,
     * never only hub nodes.
     */
    private GHOperationCommonImpl.ContainerType m_containertype =null;
    /**
     * Prefixed form of the EXEC_SQL_NOTSUPPORTED message ID, the same ID checkPre12cPatches
     * raises; moveWCDatabases searches exception messages for this text.
     */
    private static final String PRGH1013 = "PRGH-" +PrGhMsgID.EXEC_SQL_NOTSUPPORTED.getID();
    
    /**
     * Leaves m_plsnr and m_containertype null; only the message bundle is prepared.
     */
    public OracleDBHomeImpl() {
	m_msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
	m_msgBndl.setPackage("oracle.gridhome.resources");
    }
    
    /**
     * The listener is kept both by the superclass and in m_plsnr, which this class passes to its
     * own submits.
     */
    public OracleDBHomeImpl(ProgressListener plsnr) {
    	super(plsnr);
	m_plsnr   = plsnr;
	m_msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
	m_msgBndl.setPackage("oracle.gridhome.resources");
    }
    
    public OracleDBHomeImpl(ProgressListener plsnr, GHOperationCommonImpl.ContainerType conType) {
        super(plsnr);
        m_plsnr   = plsnr;
        /* The container type decides whether only HUB nodes or all active
         * nodes are used as cluster nodes (see getClusterNodes).
         */
	    m_containertype = conType;
	    
        m_msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
        m_msgBndl.setPackage("oracle.gridhome.resources");
    }
    
    @Override
    public void setNodelist(String nodes) {
    	// Stored as given; createDatabase splits it on "," and the response file writes it
    	// verbatim inside NODELIST quotes.
    	m_nodelist = nodes;
    }
    
    @Override
    public void setdbpath(String dbpath) throws SoftwareHomeException {
    	 
	   // A null path leaves any earlier m_dbfilepath unchanged. A path that is an existing
	   // directory on this host is stored as is. Anything else is treated as an ASM disk group
	   // name.
	   if(dbpath == null)
	       return;
	   else if(new File(dbpath).isDirectory()) {
	       m_dbfilepath = dbpath;
	       }
	    else
	    {    
               try {
		 // A failed disk group lookup leaves m_dbfilepath unchanged and surfaces as
		 // SoftwareHomeException. On success the name is stored trimmed with a "+" prefix, for
		 // example "DATA" becomes "+DATA", which createdbcaresponseFile later writes as
		 // DISKGROUPNAME = "DATA".
		 Trace.out("dbpath is diskgroup " + dbpath);
		 ASMFactory asmFact = ASMFactory.getInstance();
		 asmFact.getDiskGroup(dbpath);
                   m_dbfilepath = "+" + dbpath.trim();
	       }
	       catch (NotExistsException e) {
		  throw new SoftwareHomeException(e);
	       }
	       catch (SoftwareModuleException e) {
		  throw new SoftwareHomeException(e);
	       }
               
               }
	 
    }
   
    @Override
    public void setsrvpool(String srvpool) {
    	m_serverpool=srvpool;

    }
    
    @Override
    public void setCardinality(String cardinality) {
    	m_cardinality = cardinality; 
    }
    
    @Override
    public void setnewpool(String newpool) {
    	// When set, m_newpool wins over m_serverpool in the response file even if both were given.
    	m_newpool = newpool;
    }
    
    @Override
    public void setpqpool(String pqpool){
    	Trace.out("setting pq pool to " + pqpool);
        m_existpqpool = pqpool;
    }
    @Override
    public void setpqCardinality(String pqcardinality) {
    	Trace.out("setting pq cardinality to " + pqcardinality);
	    m_pqcardinality = pqcardinality; 
    }
    
    
    @Override
    public void setnewpqpool(String newpqpool) {
    	Trace.out("setting new pqpool to " + newpqpool);
	    m_newpqpool = newpqpool;
    }
        
    @Override
    public void settemplatepath(String dbtemplatepath) throws SoftwareHomeException {
    	Trace.out("setting db template to " + dbtemplatepath);
        m_dbtemplate = dbtemplatepath;
    }
    
    @Override
    public void setDatabaseType(String dbType) {
    	Trace.out("setting db type to " + dbType);
    	m_dbType = dbType;
    }
    
    @Override
    public void setcontainerdb(boolean containerdb) {
    	Trace.out("setting container db to " + containerdb);
    	m_containerdb = containerdb;
    }
    
    @Override
    public void setpdbprefix(String pdbprefix) {
    	Trace.out("setting pdb prefix to " + pdbprefix);
    	m_pdbprefix = pdbprefix;
    }

    @Override
    public void setnumpdb(int numpdb) {
    	Trace.out("setting number of pdbs to " + numpdb);
    	m_numpdb = numpdb;
    }

    @Override
    public void scrapeHome(String oracleHome, String sourceHome, 
		    String destHome, String nodeName) 
	throws SoftwareHomeException {

	// Uses no include list and takes the exclude list from the source home's
	// rdbms/install/install.excl, then delegates to the six-argument scrapeHome overload.
	Trace.out(
	       "executing scrape for databse home");
        String includeListFile = null;
	String excludeListFile = sourceHome+"/rdbms/install/install.excl";

	Trace.out("exclude file is " + excludeListFile);

        scrapeHome(oracleHome, 
		sourceHome, destHome, includeListFile, excludeListFile, nodeName);
    }
    
    public void provisionHome(String oracleHome, 
	    String destHomeName,
	    String destHomeBase)
	throws SoftwareHomeException {

	   // No destination host, no owner and no database: only the clone and relink step runs,
	   // through the local perl clone path.
	   provisionHome(oracleHome, null, destHomeName, destHomeBase,
		           null, null);

    }

    public void provisionHome(String oracleHome, 
	    String destHomeName,
	    String destHomeBase,
	    String userName,
	    String dbname)
	throws SoftwareHomeException {
	   // No destination host; the database is created only when dbname is non-null.
	   provisionHome(oracleHome, null, destHomeName, destHomeBase,
		         userName, dbname);

    }

    public void provisionHome(String oracleHome,
	    String destHomeName,
	    String destHomeBase,
	    String userName)
	throws SoftwareHomeException {
	   // Clones as userName but creates no database.
	   provisionHome(oracleHome, null, destHomeName, destHomeBase,
		     userName, null);

    }

    public void provisionHome(String oracleHome, 
	String destHost,
	String destHomeName,
	String destHomeBase,
	String userName,
	String dbname)
    throws SoftwareHomeException {

	String includeListFile = null;
        String dbrespfile = null;
	String excludeListFile = oracleHome+"/rdbms/install/install.excl";
        String templateName = null;
        Version ver = null;

	// The template is chosen only when a database will be created; m_dbtemplate wins over the
	// home's General_Purpose.dbc.
	if (dbname != null) 
	{
             Trace.out("m_dbtemplate is " + m_dbtemplate);
	     if(m_dbtemplate != null)
	        templateName = m_dbtemplate;
             else
		templateName = oracleHome + File.separator + "assistants" + File.separator + 
		        "dbca" +File.separator +"templates" + File.separator + "General_Purpose.dbc";
	}

	    try {
		
		Trace.out(
			"Instantiating and relinking the copied files in " + oracleHome);

                // With an owner, ownership and group of the copied home are set to userName before
                // the clone is submitted as that user. Without one, the four-argument overload
                // runs clone.pl locally through CloneCmdToolUtil.
                if(userName != null){
                    changeOwner(oracleHome, userName);
                    changeGroup(oracleHome, userName);
                    // ver is still null here, so the version passed to the clone overload is null.
                    instantiateAndRelinkFiles(oracleHome, destHomeName, destHomeBase, destHost, userName, ver);
                }
                else{
                    instantiateAndRelinkFiles(oracleHome, destHomeName, destHomeBase, destHost);
                }

		if (dbname != null)
		{
		   // The response file is built with a null version, so createdbcaresponseFile's version
		   // checks receive null.
		   dbrespfile = createdbcaresponseFile(dbname, null);
		   Trace.out("dbca response file is " + dbrespfile);
                   // The database is created on destHost when one is given, since createDatabase
                   // adds -nodelist only for a non-null host name.
                   if(userName != null){
                       createDatabase(oracleHome, dbname, templateName, destHost, dbrespfile,
                                      userName, null);
		   }
                   else
                   {
                       createDatabase(oracleHome, dbname, templateName, destHost, dbrespfile, null, null);
		   }
		}

	    }
	    catch(SoftwareHomeException se) {
		// Any step's SoftwareHomeException is wrapped with PROVISION_HOME_FAILED naming the home,
		// keeping the original as the cause.
		throw new SoftwareHomeException(se, 
			PrGhMsgID.PROVISION_HOME_FAILED, oracleHome);
	    }
		finally {
		    // Runs even when cloning or creation fails. createDatabase's own finally already
		    // deletes this same path, so this second delete usually finds nothing; File.delete
		    // then returns false without throwing.
		    if (dbrespfile != null) {
			File respFile = new File(dbrespfile);
                        respFile.delete();
		    }
		}
    }

    @Override
    public void removeHome(String oracleHome, String userName, 
    		String wcName, boolean isAttachHomeSuccess, Version wcver, StorageType stType)
    		throws SoftwareHomeException  
    {
        // When the attach step failed nothing is removed, so a home that was never registered is
        // not deinstalled or detached.
        if (isAttachHomeSuccess) {
            Trace.out("Attach sucess ...Executing remove home operation");
            // Local storage gets a full deinstall through deleteHome. Any other storage type is
            // only detached from the inventory and its files stay in place.
            if (stType == StorageType.LOCAL)
                deleteHome(oracleHome, wcName, userName, wcver);
            else{
                Trace.out("Detaching Oracle home" + oracleHome);
                detachHome(oracleHome, wcName, userName, false, false);
            }
        }
    }
    
    @Override
    public void removeHome(String oracleHome, String userName, 
    		String dbname,String wcName, boolean isAttachHomeSuccess, Version wcver)
    		throws SoftwareHomeException
    {
        if (isAttachHomeSuccess) {
            Trace.out("Attach sucess ...Executing remove home operation");
            // The literal text "null" is treated like a missing name, so a serialized null does
            // not trigger a database deletion.
            if ((dbname != null) && (!dbname.equals("null"))) {
            	Trace.out("Deleting database" + dbname);
                // The database is deleted before the home is detached, because dbca runs from
                // inside the home.
                deleteDatabase(oracleHome, dbname, userName, wcver);
            }
            Trace.out("Detaching  oraclehome" + oracleHome);
            detachHome(oracleHome, wcName, userName, false, false);
        }
    }

    @Override
    public void deleteHome(String oracleHome, String wcName, 
    		String userName, Version wcver) throws SoftwareHomeException {

	ClusterCmd clusterCmd = null;
	int status = 0;
	Map<String, AdminResult> result = null;
	String output = null;
	    try {
	        clusterCmd = new ClusterCmd();
            SuperUserCmd su = new SuperUserCmd();
            List<String> localNodeList = new ArrayList<String>();
            String localHostName = (new Util()).getLocalHostName();
            localNodeList.add(localHostName);
            String deinstallDir = null;
            String deinstallTool = null;
            String rspFile = null;
            
            // Pre-11.2 homes have no deinstall tool here. The home is detached first, then its
            // directory is removed node by node through srvmhelper.
            if(Version.isPre112(wcver)){
                detachHome(oracleHome, wcName, userName, false, false);
                Trace.out("Detaching is successful. Deleting pre-11.2 local Oracle home " + oracleHome);
                String[] nodeList = getClusterNodes();
                StringBuilder sb = null;
                boolean anySuccess=false;
                // The three-element array is reused for every node: element 0 is the helper
                // command, element 1 the target node and element 2 the home. Only element 1
                // changes per iteration, and every submit goes to the local host with the target
                // node passed as an argument.
                String[] args = new String[3];
                args[0] = "isDirWritable";
                args[2] = oracleHome;
                for (String nodeName: nodeList) {
                    args[1] = nodeName;
                    try {
                        result = su.submit(userName, localNodeList, "GH_SRVMHELPER", args);
                        // The result map is keyed by the local host name because the command was
                        // submitted only there.
                        status = result.get(localHostName).getStatus();
                        output = result.get(localHostName).getOutput().get(0);
                        // A non-zero status of either call raises AdminHelperException: the node
                        // and its failure are recorded below and the next node is tried.
                        if(0!=status){
                            // Takes the text between the HLP_OUT markers, as parseOutput does; for
                            // example output "<HLP_OUT> not writable </HLP_OUT>" for node n1
                            // becomes "n1:not writable". An unwritable node is recorded and the
                            // loop moves on without deleting anything there.
                            int startIndexOutput = output.indexOf("<HLP_OUT>") + "<HLP_OUT>".length();
                            int endIndexOutput = output.indexOf("</HLP_OUT>");
                            String detailError = output.substring(startIndexOutput, endIndexOutput).trim();
                            output = nodeName + ":" + detailError;
                            Trace.out("Oracle Home is not writable on node: " + output);
                            if (sb == null) {
                                sb = new StringBuilder(output);
                            } else {
                                // Entries are concatenated without a separator; entries built from
                                // an AdminHelperException end with a space, those built from a
                                // non-zero status do not.
                                sb.append(output);
                            }
                        }else{
                            // deleteDir is attempted only after isDirWritable returned status 0
                            // for that node.
                            result = su.submit(userName, localNodeList, "GH_SRVMHELPER", new String[]{"deleteDir", nodeName, oracleHome});
                            status = result.get(localHostName).getStatus();
                            Trace.out("Status of deleteDir is "+status);
                            output = result.get(localHostName).getOutput().get(0);
                            if(0!=status){
                                int startIndexOutput = output.indexOf("<HLP_OUT>") + "<HLP_OUT>".length();
                                int endIndexOutput = output.indexOf("</HLP_OUT>");
                                String detailError = output.substring(startIndexOutput, endIndexOutput).trim();
                                Trace.out("Failed to delete local Oracle home: " + detailError);
                                output = nodeName + ":" + detailError;
                                
                                // A failed deletion stops the whole loop at once, unlike
                                // unwritable nodes, and no later node is attempted.
                                throw new SoftwareHomeException(new ClusterException(output), 
                                        PrGhMsgID.REMOVE_HOME_FAILED, oracleHome);
                            }else{
                                Trace.out("Local Oracle Home has been deleted on node: "+nodeName);
                                anySuccess=true;
                            }
                        }
                    } catch (AdminHelperException e) {
                        Trace.out("Oracle Home is not writable on node: " + e.getMessage());
                        output = nodeName + ":" + e.getMessage() + " ";
                        if (sb == null) {
                            sb = new StringBuilder(output);
                        } else {
                            sb.append(output);
                        }
                    }
                }
                // Three outcomes: every node succeeded, some succeeded (failures only traced), or
                // none succeeded, which raises REMOVE_HOME_FAILED with the collected per-node
                // messages.
                if(sb==null&anySuccess){
                    Trace.out("Oracle Home has been deleted from all cluster nodes");
                } else if(anySuccess) {                
                        Trace.out("Oracle Home has been deleted from some cluster nodes, " +
                        		  "information on failed nodes:"+sb);
                } else {
                        throw new SoftwareHomeException(new ClusterException(sb.toString()), PrGhMsgID.REMOVE_HOME_FAILED, oracleHome);
                }
            }else{
                // From 11.2 on, removal goes through the home's own deinstall tool, whose response
                // file is named after the working copy, e.g. wcName "wc1" gives
                // deinstall/deinstall_wc1.rsp.
                deinstallDir = oracleHome + "/deinstall/";
                rspFile = deinstallDir + "deinstall_" + wcName + ".rsp";
                deinstallTool = deinstallDir + "deinstall";
                // Existence is checked on the local host only; a missing tool is taken to mean the
                // home was already deinstalled, so the call succeeds without doing anything.
                if (clusterCmd.fileExists(localHostName, deinstallTool) == true) {
                    Trace.out("Deleting local Oracle home " + oracleHome +
                            " for user " + userName);

                    // Launch the deinstall tool to create the response file
                    su.submit(userName, localNodeList, "GH_DeinstallHome",
                            new String[] { oracleHome, "-checkonly", "-o",
                                    deinstallDir }, m_plsnr);
                    // Traces the response file that the -checkonly run just wrote into
                    // deinstallDir, before the second run consumes it.
                    Trace.out("The content of responseFile " + rspFile);
                    traceFile(rspFile);
                    // The second run performs the removal, reading its parameters from the
                    // response file produced by the first.
                    su.submit(userName, localNodeList, "GH_DeinstallHome",
                            new String[] { oracleHome, "-paramfile", rspFile },
                            m_plsnr);
                    Trace.out("deleted the local Oracle Home " + oracleHome);

                } else {
                    Trace.out("Deinstallation is already done and will not be called.");
                }
            }
	    } catch(ClusterException e) {
            Trace.out("None of the cluster nodes have accessible local Oracle home. Detailed Error:" + e.getMessage() );
			throw new SoftwareHomeException(e);
		} catch (UtilException e ) {
			throw new SoftwareHomeException(e);
		} catch (AdminHelperException e) {
			throw new SoftwareHomeException(e);
		} catch (SoftwareModuleException e) {
			throw new SoftwareHomeException(e);
		} catch (NotExistsException e) {
			throw new SoftwareHomeException(e);
		}
	}
    
    @Override
    public void createDatabase(String sourceHome, String gdbName, 
    			       String tempName, String hostname,
    			       String responseFile, String username, Version dbver)
    throws SoftwareHomeException {
    	String[] envs = null;
    	String[] cmdArgs = null;
    	String dbOpt = null;
    	String dbcaLaunchNode = null;

    	if(Version.isPre12102(dbver))
    	{
           if(Version.isPre112(dbver))
           {
               dbOpt= "";
           }
           else{
            dbOpt = " -oui_internal ";
           }
    	}
    	else
    	{
    		dbOpt = " -exitWithWarningStatus  -oui_internal ";
    	}
       
    	try {
            ServerFactory sf = ServerFactory.getInstance();
            String localHostName = (new Util()).getLocalHostName();
	     // Launch node choice: with a node list, its first entry; without one, for a
	     // single-instance database in a named pool, the node of the pool's first server;
	     // otherwise it stays null and the generic submit below is used.
	     if (m_nodelist != null)
	     {
	         String[] nodeArr = m_nodelist.split(",");
	         if(nodeArr != null && nodeArr.length > 0)
	         {
	             /*  
	              *  Even when m_nodelist is passed, just pick the first node 
	              *  from the list as the dbca launch node.
	              */
	        	 for (String nodeName : nodeArr) {
	        		 // Any exception from getNode propagates out of the loop, and the loop breaks
	        		 // after the first name, so later names in the list are never tried as
	        		 // fallbacks.
	        		 sf.getNode(nodeName, true);
	        		 dbcaLaunchNode = nodeName; 
	        		 break;
	             }
	         }
	     }else if (m_dbType != null && m_dbType.equals(DatabaseType.SIDB.toString()) && m_serverpool != null) {
	        	 ServerPool sp = sf.getServerPool(m_serverpool);
	        	 List<Server> nodeList = sp.servers();
	        	 // An empty pool leaves the launch node null, which later raises NO_ACTIVE_NODES.
	        	 if(nodeList.size() > 0) {
	        		 dbcaLaunchNode = nodeList.get(0).node().getName();
	        	 }
	     }
	     
	     Trace.out("Determined dbca launch node as " + dbcaLaunchNode);
		 
	     // Looks for the template's datafile jar next to the template itself. For example,
	     // template /t/x.dbc whose jar is /a/Seed.dfb is checked at /t/Seed.dfb; if present there,
	     // -datafileJarLocation /t is appended to the dbca options.
	     if(tempName != null) {
	    		String fileSeparator = System.getProperty("file.separator");
	    		String dataFileJar = null;
	    		String dataFile = null;
	    		String tmplDir = null;
	    		String dataFileJarLocation = null;
	    		try {
	    			DBConfigUtil dbconfigutil = DBConfigUtil.getInstance();
	    			dataFileJar = dbconfigutil.getDatafileJarLocationFromTemplate(tempName);
	    			Trace.out("Value  of datafilejarlocation obtained from api is: "+dataFileJar);
	    			dataFile = new File(dataFileJar).getName();
	    			tmplDir = new File(tempName).getParent();
	    			dataFileJarLocation = tmplDir + fileSeparator + dataFile;
	    			ClusterCmd clusterCmd = new ClusterCmd();
	    			String lookupNode = dbcaLaunchNode; 
	    			// With no launch node chosen, the file is looked up on the local host, where
	    			// the generic submit is assumed to run.
	    			if (null == dbcaLaunchNode) { 
		    			lookupNode = localHostName;
	    			}
	    			Trace.out("Lookout for dbf file on node " + lookupNode + " at location "+dataFileJarLocation);
	    			if (clusterCmd.fileExists(lookupNode, dataFileJarLocation)) {
	    			    Trace.out("Datafile jar location is..." + dataFileJarLocation);
	    			    dbOpt=dbOpt + " -datafileJarLocation " + tmplDir;
	    			}
	    		}
	    		catch (Exception e){
	    			Trace.out("Recieved exception while determining dataFileJarLocation: " + e.getMessage());
	    		}
	     }
	     
	     // Four argument shapes. dbOpt is appended inside the last option string (the response
	     // file option when present, otherwise the template option) rather than as separate
	     // elements, and -nodelist is added only for a non-null hostname.
	     if(responseFile != null)
	     {
		if( hostname != null)
		{ 
		      String nodeList = "-nodelist " + hostname;
		      cmdArgs = new String[] { sourceHome, "-createDatabase", "-silent",
					 "-gdbName " + gdbName,
					 "-templateName " + tempName, 
					 "-responseFile " + responseFile + dbOpt,
					  nodeList};
		}
		else
		{
		      cmdArgs = new String[] { sourceHome, "-createDatabase", "-silent",
						 "-gdbName " + gdbName,
						 "-templateName " + tempName,
						 "-responseFile " + responseFile + dbOpt};
	        }

	     }
	     else 
	     {
		if( hostname != null)
		{
 		      String nodeList = "-nodelist " + hostname;
		      cmdArgs = new String[] { sourceHome, "-createDatabase", "-silent",
						 "-gdbName " + gdbName,
						 "-templateName " + tempName + dbOpt,
						  nodeList};
		}
		else
		{
		       cmdArgs = new String[] { sourceHome, "-createDatabase", "-silent",
						 "-gdbName " + gdbName,
						 "-templateName " + tempName + dbOpt };
		}
	     }
             ResultSet rs = null;
		 SuperUserCmd su = new SuperUserCmd();
		 try {
                 // Submission route: an explicit node list or a pooled single-instance database
                 // both run dbca on the chosen launch node, while any other case uses the submit
                 // overload that takes no node list.
                 if (m_nodelist != null)
		 {
			 if (dbcaLaunchNode == null) {
				throw new SoftwareHomeException(PrGhMsgID.NO_ACTIVE_NODES, gdbName, sourceHome, m_nodelist);
			}
			// The response file was created on this host, so it is copied to a remote launch node
			// before dbca is run there with that path in its arguments.
			if (!dbcaLaunchNode.equals(localHostName)) {
			    copyResponseFile(responseFile, dbcaLaunchNode);
			}

			ArrayList<String> al = new ArrayList<String>();
			al.add(dbcaLaunchNode);

	           writeProgress(m_msgBndl.getMessage(
      	      	      	PrGhMsgID.STARTING_DB_CREATION, false, dbcaLaunchNode));
            	   su.submit(username, al, "GH_DBCA",
		      cmdArgs, m_plsnr, true);
		} 
		else
		{
       	     // This progress message names the local host even when the pooled single-instance
       	     // branch below then reports and uses a different launch node.
       	     writeProgress(m_msgBndl.getMessage(
      	      	      	PrGhMsgID.STARTING_DB_CREATION, false, localHostName));
		if(m_dbType != null && m_dbType.equals(DatabaseType.SIDB.toString()) && m_serverpool != null)
		{
			if (dbcaLaunchNode == null) {
				throw new SoftwareHomeException(PrGhMsgID.NO_ACTIVE_NODES, gdbName, sourceHome, m_nodelist);
			}
			if (!dbcaLaunchNode.equals(localHostName)) {
			    copyResponseFile(responseFile, dbcaLaunchNode);
			}

			ArrayList<String> al = new ArrayList<String>();
			al.add(dbcaLaunchNode);

			   writeProgress(m_msgBndl.getMessage(
	      	      	PrGhMsgID.STARTING_DB_CREATION, false, dbcaLaunchNode));
	           su.submit(username, al, "GH_DBCA",
			      cmdArgs, m_plsnr, true);		
		}
		else
		{
           su.submit("GH_DBCA", username,
		      cmdArgs, m_plsnr, true);
		}
		}	    
		 } catch (AdminHelperException ahe) {
			// A warning-only result means the database exists: it is reported as progress and
			// the PQ pool setup below still runs. Any other failure is raised below.
			if (!isWarningOnly(ahe)) {
				throw ahe;
			}
			writeProgress(m_msgBndl.getMessage(
					PrGhMsgID.DBCA_WARNING, true, gdbName, sourceHome, ahe.getKeyMessage()));
		 }
		// Runs only after dbca has succeeded or only warned, because the database must already be
		// registered for getDatabase and setPQPools.
		if(null != m_existpqpool || null != m_newpqpool)
		{
			// Needs the database to be registered, which dbca just did; a missing database
			// surfaces as NotExistsException and becomes CREATE_DB_FAILED.
			DatabaseFactory df = DatabaseFactory.getInstance();
			Database db = df.getDatabase(gdbName);
			List<ServerGroup> pqList = new ArrayList<ServerGroup>();
			sf = ServerFactory.getInstance();
			// Without a PQ cardinality the existing pool m_existpqpool is used; with one,
			// m_newpqpool is created first and then looked up. A non-numeric cardinality throws
			// NumberFormatException, which none of the catches below handle.
			if( m_pqcardinality == null)
			{
				ServerGroup sg = sf.getServerGroup(m_existpqpool);
				pqList.add(sg);
			}
			else
			{
				sf.createServerPool(true, m_newpqpool, Integer.parseInt(m_pqcardinality), -1,            			    
                                        sf.getDefaultImportance(), 
                                        ServerCategory.ServerCategoryType.LEAF_CATEGORY.toString());

				ServerGroup sg = sf.getServerGroup(m_newpqpool);
				pqList.add(sg);
			}
			// The database's PQ pools become the single-element list built above.
			db.setPQPools(pqList, true);
		}

	  } catch (UtilException e) {
		Trace.out("Util Exception: " + e.getMessage());
			// Each checked failure is reported as CREATE_DB_FAILED naming the database and home,
			// keeping the original exception as cause.
			throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (AdminHelperException e) {
			Trace.out("Admin Helper Exception: " + e.getMessage());
				throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (SoftwareModuleException e) {
	    	Trace.out("Software Module Exception: " + e.getMessage());
		throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (NotExistsException e) {
		Trace.out("Not Exists Exception: " + e.getMessage());
		throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (NodeException e) {
		Trace.out("Node Exception: " + e.getMessage());
		throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (ServerException e) {
		Trace.out("Server Exception: " + e.getMessage());
		throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} catch (AlreadyExistsException e) {
		Trace.out("Already Exists Exception: " + e.getMessage());
		throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
                                         gdbName, sourceHome);
		} finally {
				// The response file is deleted whatever the outcome, including one supplied by the
				// caller, so callers must not rely on it afterwards.
				if( null != responseFile) {
				   File respFile = new File(responseFile);
			       respFile.delete();
				}
		}
	}
    

 
    public void moveDatabase(String srcHome, String destHome,
	    String gdbName, String username, String nonrollingFlag,
                             boolean isShared, Version srcVer)
	throws SoftwareHomeException {
	// Pre-11.2 databases are moved with srvctl through ParallelServer configuration; newer ones
	// through a single srvmhelper -move1Database call.
	if(Version.isPre112(srcVer))
	   movePre112Database(srcHome, destHome, gdbName, username, nonrollingFlag,
                           isShared, srcVer);
	else 
	   moveTBDatabase(srcHome, destHome, gdbName, username, nonrollingFlag,
                          isShared, srcVer);
    }
    
    private void movePre112Database(String srcHome, String destHome,
		String gdbName, String username, String nonrollingFlag,
				boolean isShared, Version srcVer)
	throws SoftwareHomeException{

	String cmd = null;
	Database db = null;
	ParallelServer ps = null;
	ParallelServerConfig pscfg =null;
	
	try {
           // Guards against a direct call with a newer version; such a call returns without doing
           // anything.
           if(!Version.isPre112(srcVer))
               return;

	   // ParallelServer lookups need the normalised pre-11.2 version, e.g. 10.2.x becomes
	   // 10.2.0.0.0.
	   Version pre112dbver = getpre112dbVersion(srcVer);

	   ps = Cluster.getParallelServer(gdbName, null, pre112dbver);
	   pscfg = ps.getConfiguration();


    	   List<String> localNodeList = new ArrayList<String>();
    	   String localHostName = (new Util()).getLocalHostName();
	   localNodeList.add(localHostName);

           SuperUserCmd su = new SuperUserCmd(); 

	   // 10000 ms pause between stopping the database and modifying its configuration.
	   int delay = 10*1000; //10 sec.

	   // A non-null nonrollingFlag stops the whole database, re-points it, and starts it from
	   // destHome. Otherwise each instance is restarted from destHome one at a time in
	   // configuration order.
	   if(nonrollingFlag != null)
	   {
		Trace.out("Before stopping the database: " + gdbName);

		cmd = "stop database";

		String[] cmdArgsstop = { srcHome, cmd, "-d", gdbName};
                su.submit(username, localNodeList, "GH_SRVCTL", cmdArgsstop, m_plsnr);

		Thread.sleep(delay);

		Trace.out("Before modifying the database: " + gdbName);

		cmd = "modify database";

		// srvctl from the source home points the database's configured home at destHome; the
		// following start uses destHome's srvctl.
		String[] cmdArgs = { srcHome, cmd, "-d", gdbName, "-o", destHome};
                su.submit(username, localNodeList, "GH_SRVCTL", cmdArgs, m_plsnr);

		Trace.out("Before starting the database: " + gdbName);
		cmd = "start database";
		String[] cmdArgsstart = { destHome, cmd, "-d", gdbName};
                
                su.submit(username, localNodeList, "GH_SRVCTL", cmdArgsstart, m_plsnr);
	   
	   }
	   else
	   {
		Vector vInstances = pscfg.getInstances();
		Iterator iter = vInstances.iterator();
	  	while (iter.hasNext()) 
	  	{
		        Instance inst = (Instance) iter.next();
	                String instName = inst.getName();

		
		 cmd = "stop instance";

		 // Each instance is stopped with the source home's srvctl and started with the
		 // destination's before the next instance is touched.
		 String cmdArgsstopinst[] = { srcHome, cmd, "-d", gdbName, "-i", instName};
		 su.submit(username, localNodeList, "GH_SRVCTL", cmdArgsstopinst, m_plsnr);

		 cmd = "start instance";

		 String cmdArgsstartinst[] = { destHome, cmd, "-d", gdbName, "-i", instName};
		 su.submit(username, localNodeList, "GH_SRVCTL", cmdArgsstartinst, m_plsnr);
		}
	   }
	}
	 catch (DatabaseException de) {
	    Trace.out("Database Exception : " + de.getMessage());
		 throw new SoftwareHomeException(de, PrGhMsgID.MOVE_DB_FAILED, 
                                         gdbName, destHome);
	} catch (InterruptedException ie) {
	    Trace.out("Interrupted Exception : " + ie.getMessage());
		 throw new SoftwareHomeException(ie, PrGhMsgID.MOVE_DB_FAILED, 
                                         gdbName, destHome);
	 } catch (SoftwareModuleException ue) {
	    Trace.out("Software Module Exception :" + ue.getMessage());
		 throw new SoftwareHomeException(ue, PrGhMsgID.MOVE_DB_FAILED, 
                                         gdbName, destHome);
	 } catch (NotExistsException ue) {
	    Trace.out("Not Exists Exception :" + ue.getMessage());
		 throw new SoftwareHomeException(ue, PrGhMsgID.MOVE_DB_FAILED, 
                                         gdbName, destHome);
	} catch (UtilException de) {
	    Trace.out("Util Exception : " + de.getMessage());
		 throw new SoftwareHomeException(de, PrGhMsgID.MOVE_DB_FAILED, 
                                         gdbName, destHome);
	} catch (ConfigurationException  ce) {
	    Trace.out("Configuration Exception : " + ce.getMessage());
	    throw new SoftwareHomeException(ce, PrGhMsgID.MOVE_DB_FAILED,
					    gdbName, destHome);
	}
    }

    private void moveTBDatabase(String srcHome, String destHome,
				String gdbName, String username, String nonrollingFlag,
				boolean isShared, Version srcVer)
	throws SoftwareHomeException {

	String cmd = null;
	Database db = null;

	try {
	    // Guards against pre-11.2 versions, which moveDatabase routes elsewhere; such a call
	    // returns silently.
	    if(Version.isPre112(srcVer))
		return;

	   DatabaseFactory df = DatabaseFactory.getInstance();
	   // The lookup runs before the helper is submitted, so any failure it raises stops the move
	   // before anything changes.
	   db = df.getDatabase(gdbName, srcVer);

	   cmd = "-move1Database";

	   // The helper receives the rolling mode as the text "true" or "false"; any non-null
	   // nonrollingFlag, whatever its value, means "false".
	   String rollingFlag = "true";
	   if (nonrollingFlag != null)
	       rollingFlag = "false";

	   String[] cmdArgs = { cmd, gdbName, destHome, rollingFlag};

    	     List<String> localNodeList = new ArrayList<String>();
    	     String localHostName = (new Util()).getLocalHostName();
	     localNodeList.add(localHostName);
	     SuperUserCmd su = new SuperUserCmd();
	     su.submit(username, localNodeList, "GH_SRVMHELPER", cmdArgs, m_plsnr);

	}
	catch (DatabaseException de) {
	    Trace.out("Database Exception : " + de.getMessage());
	    throw new SoftwareHomeException(de, PrGhMsgID.MOVE_DB_FAILED, 
					    gdbName, destHome);
	} catch (SoftwareModuleException ue) {
	    Trace.out("Software Module Exception :" + ue.getMessage());
	    throw new SoftwareHomeException(ue, PrGhMsgID.MOVE_DB_FAILED, 
					    gdbName, destHome);
	} catch (NotExistsException ue) {
	    Trace.out("Not Exists Exception :" + ue.getMessage());
	    throw new SoftwareHomeException(ue, PrGhMsgID.MOVE_DB_FAILED, 
					    gdbName, destHome);
	} catch (UtilException de) {
	    Trace.out("Util Exception : " + de.getMessage());
	    throw new SoftwareHomeException(de, PrGhMsgID.MOVE_DB_FAILED, 
					    gdbName, destHome);
	}
    }

    public void moveWCDatabases(String srcHome, String destHome,
				String username, String nonrollingFlag,
				boolean isShared, Version srcVer)
	throws SoftwareHomeException {	
		String dbN =	"";
	    try {
	        // From 11.2 on, one -moveDatabases helper call moves every database of srcHome; before
	        // 11.2 each database registered on srcHome is moved individually.
	        if( !Version.isPre112(srcVer))
            {
            String cmd = "-moveDatabases";
            String rollingFlag = "true";
            if (nonrollingFlag != null)
                rollingFlag = "false";
             String[] cmdArgs = { cmd, srcHome, destHome, rollingFlag};
             List<String> localNodeList = new ArrayList<String>();
             String localHostName = (new Util()).getLocalHostName();
             localNodeList.add(localHostName);
             SuperUserCmd su = new SuperUserCmd();
             su.submit(username, localNodeList, "GH_SRVMHELPER", cmdArgs, m_plsnr);
            }
	    else
	    {
		
		    DatabaseFactory df = DatabaseFactory.getInstance();
		    Map<String, LinkedList> dbInfos = df.getDatabaseInfos();
		    boolean isPre12c = false;
		    StringBuffer dbs = new StringBuffer();
		    // Canonical paths let differently spelled paths match, e.g. /u01/app/../app/db equals
		    // /u01/app/db.
		    String srcHomeCanonicalPath = new File(srcHome).getCanonicalPath();


		    if( dbInfos.size() != 0 )
		    {
			for (String dbName: dbInfos.keySet())  {
				dbN = dbName;

			    LinkedList infos = dbInfos.get(dbName);
                            // The first element of each info list is the database's home path.
                            if ((new File((String) infos.getFirst())).getCanonicalPath().equals(srcHomeCanonicalPath)) {
				dbs.append(dbName + ",");
				try {
				moveDatabase(srcHome, destHome, dbName,
					     username, nonrollingFlag, isShared, srcVer);
				}catch(SoftwareHomeException se) {
					// A failure carrying the EXEC_SQL_NOTSUPPORTED ID is remembered and the loop
					// continues with the next database; any other failure stops the loop and is
					// rethrown.
					if(se.getMessage().contains(PRGH1013)) {
						isPre12c = true;
					}
					else {
						throw se;
					}
				}
			    }
			}

			// Drops the trailing comma, e.g. "db1,db2," becomes "db1,db2". The list holds every
			// database matched to srcHome, not only those that failed.
			if(isPre12c) {
			   dbs.deleteCharAt(dbs.length() - 1);
			   checkPre12cPatches(srcHome, destHome, username, dbs.toString(), srcVer);
			}
		     }
	    }
	} catch (IOException e) {
	    Trace.out("IO Exception: " + e.getMessage());
	    // Every failure is reported as CREATE_DB_FAILED with dbN, the last database examined, or
	    // "" if the failure came before the loop.
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
					    dbN, destHome);
	} catch (DatabaseException e) {
	    Trace.out("Database Exception: " + e.getMessage());
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
					    dbN, destHome);
	} catch (NotExistsException e) {
	    Trace.out("Not Exists Exception: " + e.getMessage());
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
					    dbN, destHome);
	} catch (UtilException e) {
	    Trace.out("Util Exception: " + e.getMessage());
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
					    dbN, destHome);
	} catch (SoftwareModuleException e) {
	    Trace.out("Software Module Exception: " + e.getMessage());
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
					    dbN, destHome);
	}catch (PatchHomeException e){
	    Trace.out("Patch Home Exception: " + e.getMessage());
	    throw new SoftwareHomeException(e, PrGhMsgID.CREATE_DB_FAILED, 
	                    dbN, destHome);
	}
    }

    public void copyWCConfig(String srcHome, String destHome,
			     String username, Version dbVer, boolean isSrcShared,
			     boolean isDstShared, String dbName)
	throws SoftwareHomeException {

	String cmd = null;
	SRVMHELPERUtil srvmhlputil = null;
	String fileSeparator = System.getProperty("file.separator");
        String srcPath = srcHome + fileSeparator + "dbs";
        String dstPath = destHome + fileSeparator + "dbs";
	String GIHome  = null;
	String localhost = null;
	String excludeListFile = null;
	List<String> srcNodeList = null;
	String dstNodeNames = null;
	StringBuilder sb = null;
	String[] nodesArr = null;
	SuperUserCmd sCmd = null;


	try{ 

	// A non-shared destination is named by all cluster nodes joined with commas, e.g. "n1,n2"; a
	// shared one by the local host only.
	if(!isDstShared){
		nodesArr = getClusterNodes();
		for (String node: nodesArr) {
			if (null == sb) {
				sb = new StringBuilder(node);
			} else {
				sb.append("," + node);
			}
		}
		dstNodeNames = sb.toString();
	}
	else{
		 dstNodeNames = (new Util()).getLocalHostName();
	}
	
	// The helper runs on every source node for a non-shared source home, or only on the local host
	// for a shared one.
	if(!isSrcShared){
		nodesArr = getClusterNodes();
		srcNodeList = Arrays.asList(nodesArr);
	}
	else{
		srcNodeList = new ArrayList<String>();
		String localHostName = (new Util()).getLocalHostName();
	    srcNodeList.add(localHostName);
	}

	Trace.out("source nodes for copyWCConfig: " + srcNodeList.toString());
	Trace.out("destination nodes for copyWCConfig: " + dstNodeNames);
        cmd = "copyDBS";
	// The helper receives this process's listener host and port as "host:port", which needs
	// m_plsnr to be non-null.
	String hostAndPort = m_plsnr.getListenerHost() + ":" + Integer.toString(m_plsnr.getListenerPort());
	sCmd = new SuperUserCmd();
	if(dbName != null){
	    String dbUniqueName = null;
	    // The unique name is the first eight characters of dbName, e.g. "salesprod01" becomes
	    // "salespro"; shorter names pass unchanged.
	    if(dbName.length() > 8) {
	    	dbUniqueName = dbName.substring(0,8);
	    }else{
	    	dbUniqueName = dbName;
	    }
	    String[] cmdArgs = { cmd, srcPath, dstPath, hostAndPort, dbUniqueName};
	    sCmd.submit(username, srcNodeList, "GH_SRVMHELPER", cmdArgs);
	}else {
	    String[] cmdArgs = { cmd, srcPath, dstPath, hostAndPort};
	    sCmd.submit(username, srcNodeList, "GH_SRVMHELPER", cmdArgs);
	}

	}
	catch (AdminHelperException ce) {
	   throw new SoftwareHomeException(ce, PrGhMsgID.FILE_TRANSFER_FAILED, 
                                         srcPath, dstPath);
	} catch (UtilException ce) {
	   // The UtilException cause is not attached; only GET_LOCAL_NODE_FAILED is raised.
	   throw new SoftwareHomeException(PrGhMsgID.GET_LOCAL_NODE_FAILED);
	} catch (SoftwareModuleException ce) {
	   throw new SoftwareHomeException(ce, PrGhMsgID.FILE_TRANSFER_FAILED, 
                                         srcPath, dstPath);
	} catch (NotExistsException ce) {
	   throw new SoftwareHomeException(ce, PrGhMsgID.FILE_TRANSFER_FAILED, 
                                         srcPath, dstPath);
	}
	
	// Second phase: merges listener.ora and tnsnames.ora into the destination. Its failures are
	// only traced, because the dbs copy above has already succeeded.
	try{ 

		String srcLsnrOra = srcHome + GHConstants.LISTENER_FILE_PATH;
		String tgtLsnrOra = destHome + GHConstants.LISTENER_FILE_PATH;
		String srcTnsnames = srcHome + GHConstants.TNSNAMES_FILE_PATH;
		String tgtTnsnames = destHome + GHConstants.TNSNAMES_FILE_PATH;
                File srcLsnrF = new File(srcLsnrOra);
                File srcTnsNF = new File(srcTnsnames); 
        	boolean isLsnrMerged = false;
		boolean isTnsnMerged = false;
		Trace.out("srchome: %s, desthome: %s", new Object[] {srcHome, destHome});
		sCmd = new SuperUserCmd();
		// Existence is checked on this host's file system, yet the merge runs on every node in
		// srcNodeList.
		if(srcLsnrF.exists()) {
			Trace.out("About to merge listener.ora from: %s, to %s", new Object[] {srcLsnrOra, tgtLsnrOra});
        		cmd = "mergeListenerOra";
			String[] cmdArgsLsnr = { cmd, srcLsnrOra, tgtLsnrOra};
			sCmd = new SuperUserCmd();
			sCmd.submit(username, srcNodeList, "GH_SRVMHELPER", cmdArgsLsnr);
			isLsnrMerged = true;
		}
        	
		if(srcTnsNF.exists()) {
			Trace.out("About to merge tnsnames.ora from: %s, to %s", new Object[] {srcTnsnames, tgtTnsnames});
        		cmd = "mergeTnsnames";
			String[] cmdArgsLsnr = { cmd, srcTnsnames, tgtTnsnames};
			sCmd = new SuperUserCmd();
			sCmd.submit(username, srcNodeList, "GH_SRVMHELPER", cmdArgsLsnr);
		}

		
	}
	catch (AdminHelperException ce) {
			    Trace.out("Got AdminHelperException: %s", ce.getMessage());
	} catch (UtilException ce) {
			    Trace.out("Got UtilException: %s", ce.getMessage());
	} catch (SoftwareModuleException ce) {
			    Trace.out("Got SoftwareModuleException: %s", ce.getMessage());
	} catch (NotExistsException ce) {
			    Trace.out("Got NotExistsException: %s", ce.getMessage());
	}

	Trace.out("CopyWCCofig complete.");
    }

    public void executeSqlPatch(String srcHome, String destHome,
                                String username, String dbname,
		                        Version dbVer)
	throws PatchHomeException {
	DatabaseInstance inst;
	Node instNode;
	String instName;
        String[] cmdArgs = null;
	List<String> localNodeList = new ArrayList<String>();
        Database db = null;
	String nodeName = null;

	// Before 12c no sqlpatch step runs. checkPre12cPatches instead raises if the destination home
	// has patches missing from the source, and otherwise returns normally.
	if(Version.isPre12c(dbVer)) {
		Trace.out("sqlpatch is not supported for pre12C versions");
		checkPre12cPatches(srcHome, destHome, username, dbname, dbVer);
		return;
	}

	try {
	    DatabaseFactory df = DatabaseFactory.getInstance();
	    db = df.getDatabase(dbname, dbVer);

            // Only the first instance found running is patched, on its own node, because the loop
            // breaks after one submit. If no instance is running nothing is executed and no error
            // is raised.
            Iterator instIter = db.instances().iterator();
	    while (instIter.hasNext()) {
		inst = (DatabaseInstance)instIter.next();
		instName = inst.getUserAssignedName();
		Trace.out("sqlpatch: instance name is " + instName);
		instNode = inst.node();
		nodeName = instNode.getName();
		Trace.out("sqlpatch: Node name is " + nodeName);
		if(inst.isRunning(instNode))
		{
			Trace.out("sqlpatch: executing on " + nodeName);
			localNodeList.add(nodeName);
        		// sqlpatch is run from destHome against the instance name, so the database must
        		// already be running from the new home.
        		cmdArgs = new String[] { destHome, "-db", instName};
			SuperUserCmd sCmd = new SuperUserCmd();
			sCmd.submit(username, localNodeList, "GH_SQLPATCH", cmdArgs,m_plsnr);
			break;
		}
	    }
	} catch (AdminHelperException ce) {
		  // nodeName is the node of the last instance examined, or null if the lookup failed
		  // before any instance was examined.
		  throw new PatchHomeException(ce, PrGhMsgID.EXEC_SQL_FAILED, dbname, destHome, nodeName);
	} catch (UtilException ce) {
		  throw new PatchHomeException(ce, PrGhMsgID.GET_LOCAL_NODE_FAILED);
	} catch (SoftwareModuleException ce) {
		  throw new PatchHomeException(ce, PrGhMsgID.EXEC_SQL_FAILED, dbname, destHome, nodeName);
	} catch (NotExistsException ce) {
		  throw new PatchHomeException(ce, PrGhMsgID.EXEC_SQL_FAILED, dbname, destHome, nodeName);
	} catch (NodeException ce) {
		  throw new PatchHomeException(ce, PrGhMsgID.EXEC_SQL_FAILED, dbname, destHome, nodeName);
	} 
    }
	
    public void checkPre12cPatches(String srcHome, String destHome, String userName, String dbname, Version srcVer) throws PatchHomeException {

        String output = null;
	    String patchList=null;
	    try {
            SuperUserCmd sCmd = new SuperUserCmd();
            List<String> localNodeList = new ArrayList<String>();
            String localNode = Cluster.getLocalNode();
            Trace.out("Local Node  is...." + localNode);
            localNodeList.add(localNode);
            
            Map<String, AdminResult> result;
            String[] cmdArgs;
            
            if(!Version.isPre11204(srcVer)){
                cmdArgs = new String[] {"getDeltaPatchesLspatches", destHome, srcHome};
                Trace.out("execute %s with user: %s through srvmhelper", 
                    new Object[] {"getDeltaPatchesLspatches", userName});
                result = sCmd.submit(userName, localNodeList, "GH_SRVMHELPER", cmdArgs);
            }else{
                cmdArgs = new String[] {"getDeltaPatchesLsinventory", destHome, srcHome};
                Trace.out("execute %s with user: %s through srvmhelper", 
                    new Object[] {"getDeltaPatchesLsinventory", userName});
                result = sCmd.submit(userName, localNodeList, "GH_SRVMHELPER", cmdArgs);
            }
            
            // Only the first output line from the local node is read, and the patch list is taken
            // from between its HLP_OUT markers.
            output = result.get(localNode).getOutput().get(0);
            patchList = parseOutput(output);
	    }
		catch (AdminHelperException e) { 
			Trace.out("AdminHelperException" + e.getMessage());
			throw new PatchHomeException(e); 
		}
		catch (ClusterException e) { 
			Trace.out("ClusterException" + e.getMessage());
			throw new PatchHomeException(e);
		}
		catch (ManageableEntityException e) {
			Trace.out("ManageableEntityException" + e.getMessage());
			throw new PatchHomeException(e);
		}
		catch (UtilException e) { 
			Trace.out("UtilException" + e.getMessage());
			throw new PatchHomeException(e); 
		}

	    // An empty delta means no patch needs SQL applied and the method returns normally. A
	    // non-empty one raises EXEC_SQL_NOTSUPPORTED naming the home, cluster, patch list and
	    // databases.
	    if(!patchList.isEmpty()) {
		   String clusterName = null;
		   try {
		       CommonFactory commonFactory = CommonFactory.getInstance();
		       oracle.cluster.common.Cluster cluster =  commonFactory.getCluster();
		       clusterName = cluster.getName();
		   }
		   catch (ManageableEntityException e) {
			   Trace.out("ManageableEntityException" + e.getMessage());
			    throw new PatchHomeException(e);
		   }
	       throw new PatchHomeException(PrGhMsgID.EXEC_SQL_NOTSUPPORTED, destHome, clusterName, patchList, dbname);
	    }
    }

    public void instantiateAndRelinkFiles(String oracleHome, 
	    String destHomeName, String destHomeBase, String destHost)
    throws SoftwareHomeException {
    	CloneCmdToolUtil cmdTool = null;
        String[] envs = null;

	 // Default clone.pl arguments for a local clone. The version with a destination host adds the
	 // cluster and local node settings.
	 String[] args = { oracleHome+"/clone/bin/clone.pl", "-silent",
	                  "-force",
			   "ORACLE_HOME="+oracleHome,
			   "ORACLE_HOME_NAME="+destHomeName,
				 "ORACLE_BASE="+destHomeBase
			};
	if (destHost != null)
	{
		// For example destHost "node1" adds CLUSTER_NODES={node1} and LOCAL_NODE=node1, so the
		// clone is configured for that single node.
		String nodeList = "CLUSTER_NODES={" + destHost + "}";
		 args = new String[] { oracleHome+"/clone/bin/clone.pl","-silent",
			                  "-force",
					   "ORACLE_HOME="+oracleHome,
					   "ORACLE_HOME_NAME="+destHomeName,
						 "ORACLE_BASE="+destHomeBase,
						 nodeList,
						 "LOCAL_NODE="+destHost
					};
	}

        try {
			    writeProgress(m_msgBndl.getMessage(
    	      		PrGhMsgID.STARTING_CLONE_OP, false));

            // Runs perl from the home's perl/bin directory locally under the current process user,
            // with no owner switch and no environment overrides.
            cmdTool = new CloneCmdToolUtil(
					       "perl/bin/perl",
						oracleHome);

	    Trace.out("Instantiating and relinking files");
            cmdTool.executeLocally(args, envs);
        }
        catch(CmdToolUtilException ctue) {
            throw new SoftwareHomeException(ctue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
        }
	
    }
    
    @Override
    public void instantiateAndRelinkFiles(String oracleHome,
				   String destHomeName, String destHomeBase,
				   String destHost, String userName, Version imver)
	throws SoftwareHomeException {
        // Defaults to a shared home, which adds -cfs -local to the clone arguments.
        instantiateAndRelinkFiles(oracleHome, destHomeName, destHomeBase,
		                          destHost, userName, true, imver);
    }
    
    @Override
    public void instantiateAndRelinkFiles(String oracleHome,
			   String destHomeName, String destHomeBase,
			   String destHost, String userName, boolean isSharedHome, Version imver)
	    throws SoftwareHomeException {
    	    String[] envs = null;
    	    String[] nodesArr = null;
            ArrayList<Node> nodel = null;
	    String nodeList = m_nodelist;
	    boolean isBigCluster = false;
	    // The cluster node string always covers every node returned by getClusterNodes.
	    nodesArr = getClusterNodes();
	    nodeList = getClusterNodeStr(nodesArr);

            String[] args = null;
            String ohOpt = null;
            String relinkOpts = null;

            // Pre-11.2 clone expects the home followed by a colon as its first argument.
            if(Version.isPre112(imver)){
                ohOpt = oracleHome+":";
            }else{
                ohOpt = oracleHome;
            }
            /* use -force only for 12c and later */
            if (Version.isPre12c(imver)) {
                // -force is passed only from 12c on.
                relinkOpts = " -silent";
                Trace.out("No force option in pre 12c");
            } else {
                Trace.out("Force option is >=12c");
                relinkOpts = " -silent -force ";
            }
            Trace.out("Relink optons is..." + relinkOpts);
            
            ArrayList<String> argsLst = new ArrayList<String>();
                // Element order matters to GH_Clone: home option, relink flags (several flags in
                // one element), ORACLE_HOME, quoted home name, quoted base, CLUSTER_NODES={...},
                // then the optional shared and AIX settings.
                argsLst.add(ohOpt);
                argsLst.add(relinkOpts);
                argsLst.add("ORACLE_HOME="+oracleHome);
                argsLst.add("ORACLE_HOME_NAME=\""+destHomeName+"\"");
                argsLst.add("ORACLE_BASE=\""+destHomeBase+"\"");
                argsLst.add(nodeList);
		if(isSharedHome){
                    argsLst.add("-cfs");
                    argsLst.add("-local");
	        }
            
            if(DeterminePlatform.getOSName().equals("AIX") && Version.isPre12102(imver)) {
                argsLst.add("oracle.install.skipRootPre=true");
            }
            
            args = argsLst.toArray(new String[argsLst.size()]);
            
            ResultSet rs = null;
	    try {
			writeProgress(m_msgBndl.getMessage(
    					PrGhMsgID.STARTING_CLONE_OP, false));
            SuperUserCmd su = new SuperUserCmd();
			// The Oracle base directory is created on every cluster node before cloning, as
			// userName.
			createDir(userName, destHomeBase);
	    	    List<String> localNodeList = new ArrayList<String>();
		    List<String> clusterNodeList = Arrays.asList(nodesArr);
		    Trace.out("cluster node list: " + clusterNodeList.toString());
		    // The clone runs on destHost when given, otherwise on the local node reported by
		    // Cluster.
		    if(destHost == null) {
                
				String localNode = Cluster.getLocalNode();
				Trace.out("Local Node  is...." + localNode);
				localNodeList.add(localNode);
            }
			else
				localNodeList.add(destHost);
		    
				    
			Trace.out("Before executing clone command...");
			su.submit(userName, localNodeList, "GH_Clone", args, m_plsnr);
	        Trace.out("After executing clone command...");

		
			writeProgress(m_msgBndl.getMessage(
    					PrGhMsgID.EXECUTED_CLONE_OP, false));
    	} catch (UtilException ue) {
    		Trace.out("Util Exception" + ue.getMessage());
    		throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
    	} catch (AdminHelperException ue) {
    		Trace.out("Admin Helper Exception" + ue.getMessage());
    		throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
    	} catch (SoftwareModuleException ue) {
    		Trace.out("Software Modue Exception" + ue.getMessage());
    		throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
    	} catch (NotExistsException ue) {
    		Trace.out("Not Exists Exception" + ue.getMessage());
    		throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
    	} catch (ClusterException ue) {
    		Trace.out("Cluster Exception" + ue.getMessage());
    		throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
    	}
    }
	   
    @Override
    public void executeRootScript(String oracleHome) 
	throws SoftwareHomeException {
	// The root script runs on every node from getClusterNodes through the submit overload that
	// takes no user name.
	String[] nodesArr = getClusterNodes();
    
        try {
	    SuperUserCmd su = new SuperUserCmd();
	    List<String> clusterNodeList = Arrays.asList(nodesArr);
	    Trace.out("cluster node list: " + clusterNodeList.toString());

	    Trace.out("Before executing root script...");
            writeProgress(m_msgBndl.getMessage(
                      PrGhMsgID.EXECUTING_ROOTSCRIPT, false, clusterNodeList.toString()));
	    su.submit(clusterNodeList, "GH_ExecRootScript", 
		new String[] {oracleHome}, m_plsnr);
            writeProgress(m_msgBndl.getMessage(
                      PrGhMsgID.EXECUTED_ROOTSCRIPT, false, clusterNodeList.toString()));
	    Trace.out("After executing root script...");

        } catch (UtilException ue) {
            Trace.out("Util Exception" + ue.getMessage());
            throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
        } catch (AdminHelperException ue) {
            Trace.out("Admin Helper Exception" + ue.getMessage());
                throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
        } catch (SoftwareModuleException ue) {
            Trace.out("Software Modue Exception" + ue.getMessage());
            throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
        } catch (NotExistsException ue) {
            Trace.out("Not Exists Exception" + ue.getMessage());
            throw new SoftwareHomeException(ue, PrGhMsgID.INST_RELINK_FILES_FAILED, oracleHome);
        } 
    }
	    
	    
	@Override
	public String[] getClusterNodes() 
		throws SoftwareHomeException {

		boolean isBigCluster = false;
	try{
		CSSMode cssmode = CSSMode.cssNULL;
		CommonFactory cf = CommonFactory.getInstance();
		oracle.cluster.common.Cluster clstr = cf.getCluster();
		cssmode = clstr.getCSSMode();

		// Only cssBCCLUSTERED mode counts as a big cluster; any other mode returns active nodes.
		if(cssmode == CSSMode.cssBCCLUSTERED)
			isBigCluster = true;

		String[] nodesArr;
		// Hub nodes are returned only when the cluster is a big cluster and the container type is
		// GHS; otherwise all active nodes.
		if(isBigCluster &&
		   m_containertype == GHOperationCommonImpl.ContainerType.GHS)
		   nodesArr = (new ClusterUtil()).getHUBNodes();
		else
		   nodesArr = (new ClusterUtil()).getActiveNodes();

		return nodesArr;
	} catch (ClusterUtilException cue) {
		throw new SoftwareHomeException(cue);
	} catch (ServerException se) {
       		throw new SoftwareHomeException(se);
    	} catch(oracle.cluster.common.ClusterException e) {
	    	Trace.out("Cluster Exception" + e.getMessage());
	    	throw new SoftwareHomeException(e);
		} catch (ManageableEntityException e) {
	    	Trace.out("ManageableEntity Exception" + e.getMessage());
	    	throw new SoftwareHomeException(e);
		}
	}

	private String getClusterNodeStr(String[] nodesArr) { 

		List<String> nl = Arrays.asList(nodesArr);
		// Turns the list's text into inventory syntax, e.g. ["n1","n2"] prints as "[n1, n2]" and
		// becomes "CLUSTER_NODES={n1,n2}"; the space removal also strips any spaces inside names.
		String nodeList = nl.toString().trim().replace('[','{').replace(']','}').replace(" ","");
		nodeList = "CLUSTER_NODES=" + nodeList;
		Trace.out("Node List is....." + nodeList);
		return nodeList;
	}

    @Override
    public void attachHome( String oracleHome, String wcName, String userName)
	throws SoftwareHomeException {
	// Defaults to a shared home, which adds -cfs.
	attachHome(oracleHome, wcName, userName, true);
    }
    
    @Override
    public void attachHome( String oracleHome, String wcName, String userName, boolean isShared)
	throws SoftwareHomeException {

	// Values are wrapped in double quotes so paths and names with spaces survive as one inventory
	// parameter.
	String ohOption = "ORACLE_HOME=\"" + oracleHome + "\"";
	String ohName = "ORACLE_HOME_NAME=\"" + wcName + "\"";
	String[] nodeList = getClusterNodes();
	String clusterStr = getClusterNodeStr(nodeList);

	try {
	        String localHostName = (new Util()).getLocalHostName();
	        String localNodeStr = "LOCAL_NODE=\"" + localHostName  + "\"";
		Trace.out("Local Node string is...." + localNodeStr);
		// Both shapes pass -force and the full cluster node list; the shared shape adds -cfs. The
		// command runs only on the local host.
		String[] cmdArgs = isShared ? new String[] { oracleHome, "-attachhome", "-silent", 
                ohOption, clusterStr, ohName, localNodeStr, "-cfs", "-force" } : 
                new String[] { oracleHome, "-attachhome", "-silent", 
                    ohOption, clusterStr, ohName, localNodeStr, "-force" };
		
        List<String> localNodeList = new ArrayList<String>();
        localNodeList.add(localHostName);

        SuperUserCmd su = new SuperUserCmd();
            writeProgress(m_msgBndl.getMessage(
                    PrGhMsgID.EXECUTING_ATTACH_HOME, false));
            su.submit(userName, localNodeList, "GH_ATTACHHOME", cmdArgs, m_plsnr);
            writeProgress(m_msgBndl.getMessage(
                      PrGhMsgID.EXECUTED_ATTACH_HOME, false));

        } catch (UtilException e) { 
		throw new SoftwareHomeException(e);
	    } 
        catch (AdminHelperException e) {
		throw new SoftwareHomeException(e);
	    }
	    catch (SoftwareModuleException e) {
		throw new SoftwareHomeException(e);
	    } 
	    catch (NotExistsException e) {
		throw new SoftwareHomeException(e);
	    }

	}
	
	@Override
	public void detachHome(String oracleHome, String wcName,
			   String userName, boolean isAddWC, boolean detachGlobally)
	    throws SoftwareHomeException {

	    String ohOption = "ORACLE_HOME=\"" + oracleHome + "\"";
	    String ohName = "ORACLE_HOME_NAME=\"" + wcName + "\"";
	    String[] nodeList = getClusterNodes();
	    String clusterStr = getClusterNodeStr(nodeList);

	    try {
    		String localHostName = (new Util()).getLocalHostName();
    		String[] cmdArgs;

    		// Three shapes: adding a working copy and detaching locally uses -local -cfs; adding
    		// one and detaching globally passes the cluster node list with -cfs; otherwise only
    		// the local node is named.
    		if(isAddWC) {
                   if (!detachGlobally) {
    		       cmdArgs = new String[] { oracleHome, "-local", "-silent", "-detachhome",
    				 ohOption, ohName, "-cfs" };
                   }
                   else {
                       cmdArgs = new String[] { oracleHome, "-silent", "-detachhome",
                             ohOption,clusterStr, ohName, "-cfs" };
                   }
    		}
    		else {
    			String localNodeOption = "LOCAL_NODE=\"" + localHostName + "\"";
    		    cmdArgs = new String[] { oracleHome, "-silent", "-detachhome",
    				ohOption, localNodeOption, ohName };
    		}

            List<String> localNodeList = new ArrayList<String>();
            localNodeList.add(localHostName);

            SuperUserCmd su = new SuperUserCmd();
	        writeProgress(m_msgBndl.getMessage(
	                    PrGhMsgID.EXECUTING_DETACH_HOME, false));
            // The global detach is submitted without the progress listener, the others with it.
            if (detachGlobally)
               su.submit(userName, localNodeList, "GH_DETACHHOME", cmdArgs);
	        else
                su.submit(userName, localNodeList, "GH_DETACHHOME", cmdArgs, m_plsnr);

    	        writeProgress(m_msgBndl.getMessage(
    	                      PrGhMsgID.EXECUTED_DETACH_HOME, false));

		} catch (UtilException e) { 
			throw new SoftwareHomeException(e);
		} 
		catch (AdminHelperException e) {
			throw new SoftwareHomeException(e);
		}
		catch (SoftwareModuleException e) {
			throw new SoftwareHomeException(e);
		} 
		catch (NotExistsException e) {
			throw new SoftwareHomeException(e);
		}

	}

	@Override
	public void createDir(String userName, String directoryPath)
			throws SoftwareHomeException {
		// Creates the directory on every node from getClusterNodes.
		String[] nodeList = getClusterNodes();
		createDir(userName, directoryPath, nodeList);
	}
	
	public void createDir(String userName, String directoryPath, String[] nodeList)
			throws SoftwareHomeException {

		try {
			List<String> localNodeList = new ArrayList<String>();
			String localHostName = (new Util()).getLocalHostName();
	        localNodeList.add(localHostName);

			StringBuilder sb = null;

			// Builds a comma-joined list, e.g. n1,n2, so nodeList must hold at least one node for
			// sb.toString() below.
			for(String node: nodeList){
				if (null == sb) {
					sb = new StringBuilder(node);
				} else {
					sb.append("," + node);
				}
			}

			Trace.out("nodeList: " + sb.toString());
			Trace.out("userName: " + userName);

			SuperUserCmd su = new SuperUserCmd();
			String cmd = "makedir";

			String[] cmdArgs = { cmd, sb.toString(), directoryPath };

			// Submitted on the local host only; the helper receives the target node list as an
			// argument.
			su.submit(userName, localNodeList, "GH_SRVMHELPER", cmdArgs);

		} catch (AdminHelperException e) {
			throw new SoftwareHomeException(e);

		} catch (UtilException e) {
			throw new SoftwareHomeException(e);
		} catch (SoftwareModuleException e) {
            throw new SoftwareHomeException(e);
        } catch (NotExistsException e) {
            throw new SoftwareHomeException(e);
        }
	}
	
	public void deleteDatabase(String oracleHome, 
			String username, Version dbver)
		throws SoftwareHomeException {
	    // Only databases whose registered home equals oracleHome exactly, compared
	    // case-sensitively, are deleted, one dbca run each.
	    List<String> dbList = getDatabaseNames(oracleHome);
	    for( String db : dbList) {
	        Trace.out("DB Name is....." + db);
	        deleteDatabase(oracleHome, db, username, dbver);
	    }
	}
    
    @Override
    public void deleteDatabase(String sourceHome, String gdbName, 
    			       String username, Version dbVer)
    throws SoftwareHomeException {
    	String[] envs = null;
    	String[] cmdArgs = null;
    	Trace.out("Deleting database " + gdbName);
    	String dbOpt = null;
    	DatabaseType dbType = DatabaseType.RAC;

        if (Version.isPre12102(dbVer)) {
            if (!Version.isPre112(dbVer)) {
                dbOpt = " -oui_internal ";
            } else {
                dbOpt = "";
            }
        } else {
            dbOpt = " -exitWithWarningStatus  -oui_internal ";
        }

        // From 11.2 the database type decides the -sourceDB value; a missing database becomes
        // DB_NOT_EXISTS.
        if (!Version.isPre112(dbVer)) { // For pre 11.2 databases the type stays RAC
                                        // and dbca is called with -sid below
            try {
                dbType = getDatabaseType(gdbName, dbVer);
            } catch (NotExistsException nee) {
                Trace.out("NotExistsException..." + nee.getMessage());
                throw new SoftwareHomeException(nee, PrGhMsgID.DB_NOT_EXISTS,
                        gdbName);
            } catch (SoftwareModuleException sme) {
                Trace.out("SoftwareModuleException..." + sme.getMessage());
                throw new SoftwareHomeException(sme,
                        PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
            }
        }


	    // A single-instance database is deleted by its instance name, other types by the global
	    // name; dbOpt is appended inside the -sourceDB value element.
	    if(dbType == DatabaseType.SIDB) {	    
    	   String instName; 
    	   try {
    		  DatabaseFactory dbFact = DatabaseFactory.getInstance();
    		  Database singleDB = dbFact.getDatabase(gdbName, dbVer);
    		  List<DatabaseInstance> instancesList = singleDB.instances();/* For single instance there is only one instance.So get instance at index 0 */
    		  instName = instancesList.get(0).getUserAssignedName();
    		  Trace.out("The instance name is: " + instName);    
        	} catch (NotExistsException nee) {
    			Trace.out("NotExistsException..." + nee.getMessage());
        		throw new SoftwareHomeException(nee, PrGhMsgID.DB_NOT_EXISTS, gdbName);
    		} catch (SoftwareModuleException sme) {
    			Trace.out("SoftwareModuleException..." + sme.getMessage());
        		throw new SoftwareHomeException(sme, PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
    		}
    	   cmdArgs = new String[] {
    			   sourceHome, "-deleteDatabase", "-silent", "-sourceDB",
    			   instName+dbOpt
    	   			};	   
    	   
       }else {
	    	cmdArgs = new String[] {
					sourceHome, "-deleteDatabase", "-silent", "-sourceDB",
    					gdbName+dbOpt
	    			};
	    }    	
    
    	    	
    	
        ResultSet rs = null;
        
	    try {
           // dbca runs on one node chosen by getStopDBNode: a running instance's node, a
           // configured node, or the local host.
           String nodeName = getStopDBNode(gdbName, dbVer);

               // For pre-11.2, the arguments are replaced to add -sid with the instance configured
               // on that node.
               if(Version.isPre112(dbVer))
               {
                   Version pre112dbver = getpre112dbVersion(dbVer);

	               ParallelServer ps = Cluster.getParallelServer(gdbName, null, pre112dbver);
	               ParallelServerConfig pscfg = ps.getConfiguration();
                   String instName = pscfg.getInstanceName(nodeName);

                   cmdArgs = new String[] {
                     sourceHome, "-deleteDatabase", "-silent", "-sourceDB",
                          gdbName+dbOpt, "-sid", instName
  	              };
               }
           
        	ArrayList<String> nodeList = new ArrayList<String>();
        	nodeList.add(nodeName);

		 writeProgress(m_msgBndl.getMessage(
	      		PrGhMsgID.STARTING_DB_DEL, false));
	 SuperUserCmd su = new SuperUserCmd();
		 Trace.out("using ghpipe");
	     su.submit(username, nodeList, "GH_DBCA", cmdArgs, m_plsnr);
	    } catch (UtilException ue) {
    		Trace.out("UtilException..." + ue.getMessage());
            // Here and in several catches below the cause is not attached; only DELETE_DB_FAILED
            // with names is raised.
            throw new SoftwareHomeException(PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
	    } catch (AdminHelperException ahe) {
	      Trace.out("Admin Helper Exception :" + ahe.getMessage());
	      // A result in which every failing node reported status 2 is reported as a warning and
	      // the deletion counts as done; anything else fails.
	      if (!isWarningOnly(ahe)) {
	        throw new SoftwareHomeException(ahe, PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
	      }
	      else
          writeProgress(m_msgBndl.getMessage(
                  PrGhMsgID.DBCA_WARNING, true, gdbName, sourceHome, ahe.getKeyMessage()));

	    } catch (SoftwareModuleException sme) {
	    	Trace.out("SoftwareModuleException..." + sme.getMessage());
            throw new SoftwareHomeException(PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
		} catch (NotExistsException nee) {
			Trace.out("NotExistsException..." + nee.getMessage());
        	throw new SoftwareHomeException(nee, PrGhMsgID.DB_NOT_EXISTS, gdbName);
    	} catch (NodeException ne) {
			Trace.out("NodeException..." + ne.getMessage());
            throw new SoftwareHomeException(PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
		} catch (ConfigurationException ce) {
			Trace.out("ConfigurationException..." + ce.getMessage());
	        throw new SoftwareHomeException(PrGhMsgID.DELETE_DB_FAILED, gdbName, sourceHome);
	    } 
	}

    @Override
    public void detachHome(String sourceHome, String username)
        throws SoftwareHomeException {

	String[] cmdArgs = null;
        try {

	    SuperUserCmd scmd = new SuperUserCmd();
	    cmdArgs = new String[] {
                    sourceHome+"/oui/bin/detachHome.sh"};

	    writeProgress(m_msgBndl.getMessage(
                      PrGhMsgID.EXECUTING_DETACH_HOME, false));
            // Runs the home's oui/bin/detachHome.sh as username through the submit overload that
            // takes no node list.
            scmd.submit("GH_DETACHHOME", username, cmdArgs, m_plsnr);
    	    writeProgress(m_msgBndl.getMessage(
                      PrGhMsgID.EXECUTED_DETACH_HOME, false));

        } catch (AdminHelperException ue) {
            // Every failure is reported as DETACH_HOME_FAILED naming the home; the original
            // exception is not attached.
            throw new SoftwareHomeException(
                      PrGhMsgID.DETACH_HOME_FAILED, sourceHome);
        } catch (UtilException ue) {
            throw new SoftwareHomeException(
                      PrGhMsgID.DETACH_HOME_FAILED, sourceHome);
        } catch (SoftwareModuleException ue) {
            throw new SoftwareHomeException(
                      PrGhMsgID.DETACH_HOME_FAILED, sourceHome);
        } catch (NotExistsException ue) {
            throw new SoftwareHomeException(
                      PrGhMsgID.DETACH_HOME_FAILED, sourceHome);
        }
    }
	
    @Override
    public void createDatabase(String oracleHome, String dbname, String user, Version dbver)
    																				throws SoftwareHomeException {
		
		String dbrespfile = null;
		// The response file is built with dbver, so the version-dependent keys follow the given
		// database version.
		dbrespfile = createdbcaresponseFile(dbname, dbver);
		String templateName = null;
        Trace.out("m_dbtemplate is " + m_dbtemplate);
		if(m_dbtemplate != null)
			templateName = m_dbtemplate;
        else
		  templateName = oracleHome + File.separator + "assistants" + File.separator + 
		        "dbca" +File.separator +"templates" + File.separator + "General_Purpose.dbc";
		   
		// Passes no hostname, so no -nodelist is added; the callee deletes the response file when
		// it finishes.
		createDatabase(oracleHome, dbname, templateName, null, dbrespfile, user, dbver);
	
    }
    	   	 
    
    private String createdbcaresponseFile(String dbName,Version dbVer) throws SoftwareHomeException {
    	
		File rspFile = null;
		String rspPath = null;
		BufferedWriter writer = null;
		// Math.random()*999999 cast to int gives 0 to 999998 in the prefix; createTempFile adds
		// its own unique part and places the file in the default temporary directory.
		String rspPrefix = "GHDatabase" + (int)(Math.random()* 999999);
		String srvname="";
		String numpdb="";
		String pdbprefix="";
		String pqpoolname="";
		// When both pools are set, m_newpool wins because it is assigned second.
		if(m_serverpool != null)
			srvname = "SERVERPOOLNAME = \"" + m_serverpool + "\"";
		if(m_newpool != null)
			srvname = "SERVERPOOLNAME = \"" + m_newpool + "\"";
		
		if(m_existpqpool != null)
		    pqpoolname = "PQPOOLNAME = \"" + m_existpqpool + "\"";
		if(m_newpqpool != null)
		            pqpoolname = "PQPOOLNAME = \"" + m_newpqpool + "\"";
    	try {
        	    rspFile = File.createTempFile(rspPrefix, ".rsp");
        	    rspPath = rspFile.getAbsolutePath();
        	    writer = new BufferedWriter(new FileWriter(rspPath));
        	    writer.write("#Database Response File");
        	    writer.newLine();
        	    writer.write("[GENERAL]");
        	    writer.newLine();
        	    // The response file version is always written as 12.1.0 whatever the database
        	    // version.
        	    writer.write("RESPONSEFILE_VERSION = \"12.1.0\"");
        	    writer.newLine();
        	    writer.write("OPERATION_TYPE = \"createDatabase\"");
        	    writer.newLine();
        	    writer.write("[CREATEDATABASE]");
        	    writer.newLine();
        	    if(m_dbfilepath != null)
        	    {
        	       // "+DATA" writes STORAGETYPE = "ASM" and DISKGROUPNAME = "DATA"; any other
        	       // value is written as DATAFILEDESTINATION.
        	       if(m_dbfilepath.trim().startsWith("+"))
        	       {
        	          String stortype = "STORAGETYPE = \"ASM\"";
        	          String dgname = "DISKGROUPNAME = \"" + m_dbfilepath.substring(1,m_dbfilepath.length()) + "\"";
        	          writer.write(stortype);
        	          writer.newLine();
        	          writer.write(dgname);
        	          writer.newLine();
        	       }
        	       else
        	       {
                 	   String dbfilepath = "DATAFILEDESTINATION = \"" + m_dbfilepath + "\"";
                 	   writer.write(dbfilepath);
                 	   writer.newLine();
        	       }
        	    } 
        	    // RAC is the default when no type was set; the type keys are written only when
        	    // m_dbType is set.
        	    DatabaseType dbTypeEnum = DatabaseType.RAC;	    
        	    if (m_dbType != null) {
        	    	dbTypeEnum = DatabaseType.getEnumMember(m_dbType);
                        if (Version.isPre12102(dbVer)) {
                            if (dbTypeEnum == DatabaseType.RACOneNode) {
                                writer.write("RACONENODE = \"true\"");
                                writer.newLine();
                                // The service name is the database name with "_svc" appended, e.g.
                                // "orcl" gives orcl_svc.
                                writer.write("RACOneNodeServiceName = \""+dbName+"_svc\"");
                                writer.newLine();
                            } 
                        } else {
                            if (dbTypeEnum == DatabaseType.RAC) {
                                writer.write("DATABASECONFTYPE" + " = \"RAC\"");
                                writer.newLine();
                             } else if (dbTypeEnum == DatabaseType.RACOneNode){
                                writer.write("DATABASECONFTYPE = \"RACONENODE\"");
                                writer.newLine();
                                writer.write("RACOneNodeServiceName = \""+dbName+"_svc\"");
                                writer.newLine();
                             }else if (dbTypeEnum == DatabaseType.SIDB){
                                               writer.write("DATABASECONFTYPE" + " = \"SINGLE\"");
                                               writer.newLine();
                                   }
                        }
        	    	}
                            
                        // Container keys exist only from 12.1.0.1, whether or not a type was set.
                        // The PDB count and prefix are written only as a pair, and only when the
                        // count is positive.
                        if(!Version.isPre12101(dbVer))
                        {
                            if(m_containerdb)
                            {
                                writer.write("CREATEASCONTAINERDATABASE = \"true\"");
                                writer.newLine();
                            }
                            if(m_numpdb > 0 && m_pdbprefix != null)
                            {
                                numpdb = "NUMBEROFPDBS = \""+ m_numpdb + "\"";
                                writer.write(numpdb);
                                writer.newLine();
                                pdbprefix = "PDBNAME = \""+ m_pdbprefix + "\"";
                                writer.write(pdbprefix);
                                writer.newLine();
                            }
                        }
        	    	
        	    // A node list means an admin-managed database with NODELIST (omitted for single
        	    // instance). Without one the database is policy-managed, with its server pool and
        	    // optional new-pool settings.
        	    if( m_nodelist != null) {
        	    	String nodes = "NODELIST = \""+ m_nodelist + "\"";
        	    	if(dbTypeEnum != DatabaseType.SIDB) { //No node list is written for a single instance database
        	    		writer.write(nodes);
        	    		writer.newLine();
        	    	}
        	    }
        	    
        	    else {
        	       writer.write("POLICYMANAGED = \"true\"");
        	       writer.newLine();
        	       // With neither pool set, srvname is "" and an empty line is written here.
        	       writer.write(srvname);
        	       writer.newLine();
        	       if(m_newpool != null)
        	       {
        	       	writer.write("CREATESERVERPOOL = \"true\"");
        	       	writer.newLine();
        	       	// For example m_newpool "pool1" and m_cardinality "2" add CREATESERVERPOOL =
        	       	// "true" and CARDINALITY = 2.
        	       	writer.write("CARDINALITY = "+m_cardinality);
        	       	writer.newLine();
        	       }
        	    }
        	    writer.close();
    	} catch(IOException ie) {
        	   throw new SoftwareHomeException(ie);
    	} catch (EnumConstNotFoundException e) {
    		 throw new SoftwareHomeException(e);
		}
		
		Trace.out("The content of responseFile " + rspPath);
		// The file is traced before its path is returned; the caller owns the file and must delete
		// it.
		traceFile(rspPath);
		return rspPath;
    }
    
    @Override
    public List<String> getRunningDBList(String dbHome, Version dbVer)
								throws SoftwareHomeException {
	List<String> dbList = new ArrayList<String>();
	List<String> dbNameList;
	// Candidates are the databases registered on dbHome by exact path match; only those reported
	// running are returned.
	dbNameList = getDatabaseNames(dbHome);

	try {
	    // Pre-11.2 databases are checked through ParallelServer with the normalised version, newer
	    // ones through the database factory.
	    if(Version.isPre112(dbVer)) {
			Version pre112dbver = getpre112dbVersion(dbVer);
			for(String dbName : dbNameList) {
				ParallelServer ps = Cluster.getParallelServer(dbName, null, pre112dbver);
				if(ps.isRunning())
				    dbList.add(dbName);
			}
	    }
	    else {
		DatabaseFactory dbFact = DatabaseFactory.getInstance();
		for(String dbName : dbNameList) {
		    Database db = dbFact.getDatabase(dbName, dbVer);
		    if(db.isRunning())
		    	 dbList.add(dbName);
		}
	    }
	    return dbList;
	} catch (DatabaseException e) {
                throw new SoftwareHomeException(e);
        } catch (SoftwareModuleException e) {
                throw new SoftwareHomeException(e);
        } catch (NotExistsException nee) {
                Trace.out("NotExistsException..." + nee.getMessage());
        	throw new SoftwareHomeException(nee);
        } catch (ConfigurationException ce) {
                throw new SoftwareHomeException(ce);
        } catch (oracle.ops.mgmt.database.DatabaseException de) {
                throw new SoftwareHomeException(de);
        }
    }
	
	@Override
	public List<String> getDatabaseNames(String dbHome)
		throws SoftwareHomeException {
    	
    	try {
    		DatabaseFactory dbFact = DatabaseFactory.getInstance();
    		Map<String, LinkedList> dbInfos = dbFact.getDatabaseInfos();
    		List<String> dbNames = new ArrayList<String>();
    		
    		for (String dbName: dbInfos.keySet()) {
    			 LinkedList infos = dbInfos.get(dbName);
    			 String oh = (String) infos.get(0);
    			 // The match is exact and case-sensitive on the registered home path, unlike
    			 // isDBBelongsToDBHome (case-insensitive) and moveWCDatabases (canonical paths).
    			 if (oh.equals(dbHome)) {
    				 dbNames.add(dbName);
    			 }
    		}
    		
    		return dbNames;
    	} catch (DatabaseException e) {
      	    throw new SoftwareHomeException(e);
    	} catch (SoftwareModuleException e) {
    	    throw new SoftwareHomeException(e);
    	}
    }
	
	/**
	 * Get patches applied on a ORACLE_HOME
	 * 
	 * @param homePath Oracle home to get patches from
	 * @param dbVersion Database version in <homePath>
	 * @param homeOwner OS user for <homePath>
	 * @return patch IDs of <homePath>, empty if an argument is missing
	 */
	@Override
	public String getIdPatches(String homePath, Version dbVersion, String homeOwner)
			throws SoftwareHomeException {
		
	    // Defaults createInvLoc to false.
	    return getIdPatches(homePath, dbVersion, homeOwner, false);
	}
	
	@Override
	public String getIdPatches(String homePath, Version dbVersion, String homeOwner, boolean createInvLoc)
			throws SoftwareHomeException {
		String patches = "";
		
		// A missing or empty argument returns "" without running the helper.
		if (homePath == null || homePath.isEmpty() ||
			dbVersion == null ||
			homeOwner == null || homeOwner.isEmpty()) {
			/* return empty value */
		} else {			
			// The flag reaches the helper as the text "true" or "false".
			String invLoc = new Boolean(createInvLoc).toString();
						
			try {
				SuperUserCmd sCmd = new SuperUserCmd();
				List<String> localNodeList = new ArrayList<String>();
				
				String localNode = Cluster.getLocalNode();
				Trace.out("Local Node  is...." + localNode);
				localNodeList.add(localNode);
				
				// Runs on the local node as homeOwner; the patch IDs are read from between the
				// HLP_OUT markers of the first output line.
				String[] cmdArgs = new String[] {"getIdPatches", homePath, dbVersion.toString(), invLoc};
				Trace.out("execute %s with user: %s through srvmhelper", 
						new Object[] {"getIdPatches", homeOwner});
				Map<String, AdminResult> result = 
					sCmd.submit(homeOwner, localNodeList, "GH_SRVMHELPER", cmdArgs);
				
				String output = result.get(localNode).getOutput().get(0);
				
				patches = parseOutput(output);
			} catch(AdminHelperException e) {
				Trace.out("AdminHelperException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(ClusterException e) {
				Trace.out("ClusterException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(NotExistsException e) {
				Trace.out("NotExistsException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(SoftwareModuleException e) {
				Trace.out("SoftwareModuleException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(UtilException e) {
				Trace.out("UtilException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			}
		}
		
		Trace.out("ID's patches are: " + patches);			
		return patches;
	} 
	
	/**
	 * Get bug numbers fixed in a ORACLE_HOME
	 * 
	 * @param homePath Oracle home to get bug numbers from
	 * @param dbVersion Database version in <homePath>
	 * @param homeOwner OS user for <homePath>
	 * @return bug numbers of <homePath>, empty if an argument is missing
	 */
	@Override
	public String getBugNumbers(String homePath, Version dbVersion, String homeOwner)
			throws SoftwareHomeException {

        // Defaults createInvLoc to false.
        return getBugNumbers(homePath, dbVersion, homeOwner, false);
	}
	
	
	/**
	 * Get bug numbers fixed in a ORACLE_HOME
	 * 
	 * @param homePath Oracle home to get bug numbers from
	 * @param dbVersion Database version in <homePath>
	 * @param homeOwner OS user for <homePath>
	 * @return bug numbers of <homePath>, empty if an argument is missing
	 */
	@Override
	public String getBugNumbers(String homePath, Version dbVersion, String homeOwner, boolean createInvLoc)
			throws SoftwareHomeException {
		String bugNumbers = "";
		
		// A missing or empty argument returns "" without running the helper.
		if (homePath == null || homePath.isEmpty() ||
			dbVersion == null ||
			homeOwner == null || homeOwner.isEmpty()) {
			/* return empty value */
		} else {
		    String invLoc = new Boolean(createInvLoc).toString();
			try {
				SuperUserCmd sCmd = new SuperUserCmd();
				List<String> localNodeList = new ArrayList<String>();
				
				String localNode = Cluster.getLocalNode();
				Trace.out("Local Node  is...." + localNode);
				localNodeList.add(localNode);
				
				// Same local-node srvmhelper call as getIdPatches but with the getBugNumbers
				// command; the result is the text between the HLP_OUT markers.
				String[] cmdArgs = new String[] {"getBugNumbers", homePath, dbVersion.toString(), invLoc};
				Trace.out("execute %s with user: %s through srvmhelper", 
						new Object[] {"getBugNumbers", homeOwner});
				Map<String, AdminResult> result = 
					sCmd.submit(homeOwner, localNodeList, "GH_SRVMHELPER", cmdArgs);
				
				String output = result.get(localNode).getOutput().get(0);				
				bugNumbers = parseOutput(output);
			} catch(AdminHelperException e) {
				Trace.out("AdminHelperException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(ClusterException e) {
				Trace.out("ClusterException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(NotExistsException e) {
				Trace.out("NotExistsException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(SoftwareModuleException e) {
				Trace.out("SoftwareModuleException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			} catch(UtilException e) {
				Trace.out("UtilException: " + e.getMessage());
				throw new SoftwareHomeException(e);
			}
		}
		
		Trace.out("Bug numbers are: " + bugNumbers);
		
		return bugNumbers;
	}
    
    @Override
    public boolean isDBBelongsToDBHome(String dbHome, String gdbName) throws SoftwareHomeException {
    	boolean isDBExist = false;
    	boolean isDBExistonOH = false;
    	try {
    		DatabaseFactory dbFact = DatabaseFactory.getInstance();
    		Map<String, LinkedList> dbInfos = dbFact.getDatabaseInfos();
    		List<String> dbNames = new ArrayList<String>();
    		
    		for (String dbName: dbInfos.keySet()) {
    			// Names match case-insensitively and the scan stops at the first match, whose home
    			// is also compared case-insensitively. A name absent from the registry raises
    			// DB_NOT_EXISTS instead of returning false.
    			if (dbName.equalsIgnoreCase(gdbName)) {
    				isDBExist = true;
    			 LinkedList infos = dbInfos.get(dbName);
    			 String oh = (String) infos.get(0);
    			 if (oh.equalsIgnoreCase(dbHome)) {
    				 isDBExistonOH = true;
        		 }
    			 break;
    			}
    		}
    		if (!isDBExist) {
    			Trace.out("Database Not Exist...");
        		throw new SoftwareHomeException(PrGhMsgID.DB_NOT_EXISTS, gdbName);
    		}
    		return isDBExistonOH;
    	} catch (DatabaseException e) {
      	    throw new SoftwareHomeException(e);
    	} catch (SoftwareModuleException e) {
    	    throw new SoftwareHomeException(e);
    	}
    }
    
    public void checkPrereqBugs(String dbVersionStr, String bugNumbers, String sourceHome, String dbName)
            throws SoftwareHomeException {

        Version dbVersion = null;
        try {
            // An unparseable version string fails before any bug comparison.
            dbVersion = Version.getVersion(dbVersionStr);
        } catch (ConfigurationException ce) {
            throw new SoftwareHomeException(ce);
        }
	    String[] prereqBugs = null;
	    // An empty bugNumbers gives an empty set, so no "" entry can match; otherwise, e.g.
	    // "111,222" gives the set {111, 222}.
	    HashSet<String> fixedBugs = 
	        bugNumbers.isEmpty()?new HashSet<String>():new HashSet<String>(Arrays.asList(bugNumbers.split(",")));
	    
	    StringBuilder bugsNeeded = null;

	    // Only four exact versions are checked; any other version returns at once without checks.
	    if (dbVersion.equals(Version.get10205Version())) {
	        // "".split(",") yields a one-element array holding "", which the isEmpty test below
	        // skips, so these versions need no bug.
	        prereqBugs = "".split(",");
	    } else if (dbVersion.equals(Version.get11202Version())) {
            prereqBugs = "13460353".split(",");
        } else if (dbVersion.equals(Version.get11203Version())) {
            prereqBugs = "13460353".split(",");
        } else if (dbVersion.equals(Version.get12101Version())) {
            prereqBugs = "".split(",");
        } else {
            return;
        }
	    
	    if( !prereqBugs[0].isEmpty() ) {	    
    	    for (String rb : prereqBugs) {
    	        // Each required bug absent from the fixed set is joined with commas into
    	        // bugsNeeded.
    	        if (!fixedBugs.contains(rb)) {
    	            if (bugsNeeded == null) {
    	                bugsNeeded = new StringBuilder(rb);
    	            } else {
    	                bugsNeeded.append("," + rb);
    	            }
    	        }
    	    }
	    }
	    
	    Trace.out("Bugs required: " + Arrays.toString(prereqBugs));
	    Trace.out("Bugs fixed: " + fixedBugs.toString());
	    Trace.out("Bugs needed to be fixed: " + (bugsNeeded != null ? bugsNeeded.toString() : ""));
	    	    
	    // Any missing prerequisite raises NO_PATCHES_APPLIED listing the missing bugs for the
	    // database and home.
	    if (bugsNeeded != null) {
	        throw new SoftwareHomeException(
	                PrGhMsgID.NO_PATCHES_APPLIED, dbName, sourceHome, bugsNeeded.toString());
	    }
	}
    
    
    /* this method will be used to provide the db type and use it for deletion */
	
    private DatabaseType getDatabaseType(String dbName, Version dbVer) throws SoftwareModuleException, NotExistsException{


	Database db = null;
        Trace.out("Getting database type of %s database", dbName);

	DatabaseFactory dbFact = DatabaseFactory.getInstance();
	db = dbFact.getDatabase(dbName, dbVer);
    
    boolean isPre11202 = Version.isPre11202(dbVer); 
    DatabaseType dbType = null;
	if (!isPre11202) {   // Version >= 11.2.0.2
	    dbType = db.databaseType();
	} else {    // Version < 11.2.0.2
	    dbType = db.isClusterDatabase() ? DatabaseType.RAC 
					    : DatabaseType.SIDB;
	}
	Trace.out("Database type is ..." + dbType);
    return dbType;
}
	
    private String getStopDBNode(String dbName, Version ver) 
	throws SoftwareModuleException, UtilException, NodeException,
	       NotExistsException, SoftwareHomeException{

	    boolean isDBExist = false;
        Database db = null;
        Trace.out("Global Database Name is ..." + dbName);
        String nodeName = null;    
	    // Pre-11.2 returns the node of the first configured instance, or null when the
	    // configuration has no instances.
	    if(Version.isPre112(ver))
	    {
	   try{
		Version pre112dbver = getpre112dbVersion(ver);

	          ParallelServer ps = Cluster.getParallelServer(dbName, null, pre112dbver);
	          ParallelServerConfig pscfg = ps.getConfiguration();
 
		  Vector vInstances = pscfg.getInstances();

		  Iterator iter = vInstances.iterator();

		  /* Use the node of the first instance */
		  if (iter.hasNext()) {
                	Instance inst = (Instance) iter.next();
			nodeName = inst.getNode();
	          }
	    }catch(ConfigurationException ce){
		throw new SoftwareHomeException(ce);
	    }
	    return nodeName;	
	    }
    
	    DatabaseFactory dbFact = DatabaseFactory.getInstance();
	    List<Database> dbList = dbFact.getDatabases();
        Iterator dbIter = dbList.iterator();
	    while (dbIter.hasNext()) {
	        Database dblocal = (Database) dbIter.next();
	        String dbname = dblocal.getUserAssignedName();
	        Trace.out("Database Name is ..." + dbname);
	        // No break here, so if several names match case-insensitively the last one in the list
	        // wins.
	        if (dbname.equalsIgnoreCase(dbName)) {
	            isDBExist = true;
	            db = dblocal;
	        }
	    }
        	if (!isDBExist) {
        		Trace.out("Database Not Exist...");
            		throw new SoftwareHomeException(PrGhMsgID.DB_NOT_EXISTS, dbName);
        	}
	    // A running database gives the node of its first instance; a stopped one the first
	    // configured node. Either falls back to the local host when the list is empty.
	    if (db.isRunning())
        {
	        List<DatabaseInstance> dbInstances = db.instances();
	        if (dbInstances.size() > 0) {
	            Node dbRunningNode = dbInstances.get(0).node();
	            nodeName = dbRunningNode.getName();
	        }
	        else{
	            nodeName = (new Util()).getLocalHostName();
	        }
        }
	else{
	        List<Node> dbNodeList = db.nodes();
	        if (dbNodeList.size() != 0){
	            nodeName = dbNodeList.get(0).getName();
	        }
	        else{
	            nodeName = (new Util()).getLocalHostName();
	        }
	    }
    	return nodeName;
  }
    
    private void copyResponseFile(String respFile, String nodeName) 
	throws SoftwareHomeException {

	ClusterCmd cmd = new ClusterCmd();

	try {
	    // A ClusterException from the copy is wrapped in SoftwareHomeException, so createDatabase
	    // stops before dbca is run on that node.
	    cmd.copyFileToNodes(respFile, new String[] {nodeName});
	} catch(ClusterException e) {
	    throw new SoftwareHomeException(e);
	}
    }

    private void traceFile(String filePath)
	throws SoftwareHomeException {

	BufferedReader br = null;
	StringBuffer sb = null;
	String line = null;

	try {
	   	br = new BufferedReader(new FileReader(filePath));

	    	sb = new StringBuffer();
            // Reads the whole file and traces it as one message, with the platform line separator
            // after each line.
            while ((line = br.readLine()) != null) {
            	sb.append(line);
            	sb.append(System.getProperty("line.separator"));
            }
        }catch(IOException e) {
	    throw new SoftwareHomeException(e);
	} finally {
	    if(br != null) {
		try {
		    br.close();
		} catch(IOException e) {
		    // A close failure raises as well, even after a successful read.
		    throw new SoftwareHomeException(e);
		}
	    }
	}

    	Trace.out(sb.toString());
    }

	 /**
	  * True only when every node in the error map reported status 2; an empty map also returns
	  * true.
	  */
	 public boolean isWarningOnly(AdminHelperException e) {
        Map<String, AdminResult> errMap = e.getErrorMap();
        boolean ret = true;

        if (errMap.size() != 0) {
            Iterator nodeIter = errMap.keySet().iterator();
            while (nodeIter.hasNext()) {
                String node = (String)nodeIter.next();
                Trace.out(node + " : " + errMap.get(node).getStatus() + " : " + errMap.get(node).getMsg());                
            	// status 2 is a warning
            	if (errMap.get(node).getStatus() != 2) {
            		return false;
            	}
            }         
        }
        return ret;
    } 
	 
	@Override
	public String getPathPlatform(String home) throws SoftwareHomeException {	
		
		// Appends the platform separator when the home does not already end with one.
		if (!home.trim().endsWith(File.separator)) {
			home += File.separator;
		}

		try {
			String homeProps = home + "inventory/ContentsXML/oraclehomeproperties.xml";
			File homePropsFile = new File(homeProps);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(homePropsFile);
			
		 
			doc.getDocumentElement().normalize();
			// Returns the text of the first ARU_ID element; a file without one leaves item(0)
			// null, and the resulting NullPointerException is not caught here.
			String aruID = doc.getElementsByTagName("ARU_ID").item(0).getTextContent();
			Trace.out("ARU_ID="+aruID);
		
			return aruID;
		} catch (IOException e) {
			Trace.out("IOException: " + e.getMessage());			
			throw new SoftwareHomeException(e, PrGhMsgID.FAILED_GET_PATH_PLATFORM, home);
		} catch (ParserConfigurationException e) {
			Trace.out("ParserConfigurationException: " + e.getMessage());			
			throw new SoftwareHomeException(e, PrGhMsgID.FAILED_GET_PATH_PLATFORM, home);
		} catch (SAXException e) {
			Trace.out("SAXException: " + e.getMessage());			
			throw new SoftwareHomeException(e, PrGhMsgID.FAILED_GET_PATH_PLATFORM, home);
		}		
	}
    
    private Version getpre112dbVersion(Version ver) throws SoftwareHomeException
    {
        Version dbver = null;
        String dbverStr = null;

        // Versions from 11.2 on are returned unchanged.
        if(!Version.isPre112(ver))
            return ver;

	    String verStr = ver.toString4();
	    String[] dbverArr = verStr.split("\\.");
	    if(dbverArr[0].equals("11"))
	       dbverStr = dbverArr[0] + '.' + "0.0.0.0";
	    else
	       dbverStr = dbverArr[0] + '.' + dbverArr[1] + '.' + "0.0.0";
	    Trace.out("Pre 11.2 db version is " + dbverStr);
	try{
	    dbver = Version.getVersion(dbverStr);
	    return dbver;
	} catch (ConfigurationException ce) {
	    throw new SoftwareHomeException(ce);
	}
    }
    
	private String parseOutput(String output) {
		// Returns the trimmed text between the HLP_OUT markers, e.g. "x<HLP_OUT> 1,2 </HLP_OUT>"
		// gives "1,2". Output without the markers makes substring throw
		// StringIndexOutOfBoundsException.
		int startIndexOutput = output.indexOf("<HLP_OUT>") +
    										"<HLP_OUT>".length();
    	int endIndexOutput = output.indexOf("</HLP_OUT>");
    	
    	return output.substring(startIndexOutput, endIndexOutput).trim();
	}
}
