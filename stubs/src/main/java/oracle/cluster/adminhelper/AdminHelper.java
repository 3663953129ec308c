// Stand-in for the privileged helper commands that run the database software's tools (srvm helper, dbca, srvctl, clone, attach/detach/deinstall home, root script, datapatch, chown) on the cluster nodes; they run in-process on the stand-in cluster state.
package oracle.cluster.adminhelper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.nio.file.attribute.UserPrincipalNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.cluster.stub.ClusterState;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.assistants.dbca.DBConfigUtil;

public class AdminHelper
{
  private static final String HLP_OUT = "<HLP_OUT>";
  private static final String HLP_OUT_END = "</HLP_OUT>";

  /**
   * Runs one helper command as user on node (every node is this machine). Never throws: a
   * failure is a non-zero status with the reason in the output and the message.
   */
  public static AdminResult run(String node, String user, String cmd, String[] args)
  {
    String[] a = args == null ? new String[0] : args;
    String n = node == null ? ClusterState.localNode() : node;
    try
    {
      ClusterState.log(n, user, cmd, a);
      switch (String.valueOf(cmd))
      {
        case "GH_SRVMHELPER":
          return srvmHelper(a);
        case "GH_DBCA":
          return dbca(n, a);
        case "GH_SRVCTL":
          return srvctl(a);
        case "GH_ATTACHHOME":
          return attachHome(a);
        case "GH_DETACHHOME":
          return detachHome(a);
        case "GH_DeinstallHome":
          return deinstallHome(a);
        case "GH_CHOWN":
          return chown(a[0], a[1], a.length > 2 ? a[2] : null);
        case "GH_Clone":
        case "GH_ExecRootScript":
        case "GH_SQLPATCH":
          return ok(cmd + " " + String.join(" ", a) + " completed on node " + n);
        default:
          return fail("unknown helper command " + cmd);
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      return fail(cmd + ": missing arguments in " + Arrays.toString(a));
    }
    catch (Exception e)
    {
      Trace.out("helper " + cmd + " failed: " + e);
      return fail(cmd + ": " + (e.getMessage() != null ? e.getMessage() : e.toString()));
    }
  }

  private static AdminResult srvmHelper(String[] a) throws IOException
  {
    switch (a[0])
    {
      case "isSharedPath":
        return hlp(0, String.valueOf(isShared(a[2])));
      case "makedir":
      {
        File dir = new File(a[2]);
        if (!dir.isDirectory() && !dir.mkdirs())
        {
          return hlp(1, "cannot create directory " + dir + " on nodes " + a[1]);
        }
        return hlp(0, "directory " + dir + " exists on nodes " + a[1]);
      }
      case "isDirWritable":
      {
        File dir = new File(a[2]);
        if (!dir.isDirectory())
        {
          return hlp(1, "directory " + dir + " does not exist on node " + a[1]);
        }
        if (!Files.isWritable(dir.toPath()))
        {
          return hlp(1, "directory " + dir + " is not writable on node " + a[1]);
        }
        return hlp(0, "directory " + dir + " is writable on node " + a[1]);
      }
      case "deleteDir":
        try
        {
          deleteTree(Paths.get(a[2]));
          return hlp(0, "deleted " + a[2] + " on node " + a[1]);
        }
        catch (IOException e)
        {
          return hlp(1, "cannot delete " + a[2] + " on node " + a[1] + ": " + e);
        }
      case "copyDBS":
        return copyDBS(a[1], a[2], a.length > 4 ? a[4] : null);
      case "mergeListenerOra":
      case "mergeTnsnames":
        return merge(a[1], a[2]);
      case "-move1Database":
      {
        Properties dbs = ClusterState.load("databases");
        if (dbs.getProperty(a[1] + ".home") == null)
        {
          return hlp(1, "database " + a[1] + " does not exist");
        }
        dbs.setProperty(a[1] + ".home", a[2]);
        ClusterState.save("databases", dbs);
        return hlp(0, "moved database " + a[1] + " to " + a[2] + rolling(a[3]));
      }
      case "-moveDatabases":
      {
        Properties dbs = ClusterState.load("databases");
        List<String> moved = new ArrayList<String>();
        for (String db : databasesOfHome(dbs, a[1]))
        {
          dbs.setProperty(db + ".home", a[2]);
          moved.add(db);
        }
        ClusterState.save("databases", dbs);
        return hlp(0, "moved databases " + moved + " of " + a[1] + " to " + a[2] + rolling(a[3]));
      }
      case "getIdPatches":
        return hlp(0, String.join(",", patches(a[1]).keySet()));
      case "getBugNumbers":
      {
        Set<String> bugs = new LinkedHashSet<String>();
        for (List<String> b : patches(a[1]).values())
        {
          bugs.addAll(b);
        }
        return hlp(0, String.join(",", bugs));
      }
      case "getDeltaPatchesLspatches":
      case "getDeltaPatchesLsinventory":
      {
        Set<String> delta = new LinkedHashSet<String>(patches(a[1]).keySet());
        delta.removeAll(patches(a[2]).keySet());
        return hlp(0, String.join(",", delta));
      }
      case "addnfs":
      {
        // addnfs mountPath name havip exportPath -fsoptions opts user
        Properties nfs = ClusterState.load("nfs");
        if (nfs.getProperty(a[2] + ".mountPath") != null)
        {
          return hlp(1, "NFS resource " + a[2] + " already exists");
        }
        nfs.setProperty(a[2] + ".mountPath", a[1]);
        nfs.setProperty(a[2] + ".server", a[3]);
        nfs.setProperty(a[2] + ".exportPath", a[4]);
        nfs.setProperty(a[2] + ".running", "false");
        ClusterState.save("nfs", nfs);
        return hlp(0, "added NFS resource " + a[2] + " for " + a[3] + ":" + a[4] + " at " + a[1]);
      }
      default:
        return hlp(1, "unknown operation " + a[0]);
    }
  }

  private static AdminResult dbca(String node, String[] a) throws IOException
  {
    // Each argument may hold several words, e.g. "-gdbName orcl" or "-sourceDB orcl -oui_internal ".
    List<String> t = tokens(a, 1);
    Properties dbs = ClusterState.load("databases");
    if (t.contains("-deleteDatabase"))
    {
      String name = option(t, "-sourceDB");
      String db = findDatabase(dbs, name);
      if (db == null)
      {
        return fail("DBCA: database " + name + " does not exist");
      }
      for (String key : dbs.stringPropertyNames())
      {
        if (key.startsWith(db + "."))
        {
          dbs.remove(key);
        }
      }
      ClusterState.save("databases", dbs);
      return ok("Database " + db + " deleted");
    }
    if (!t.contains("-createDatabase"))
    {
      return fail("DBCA: no operation in " + t);
    }
    String home = a[0];
    String db = option(t, "-gdbName");
    if (db == null)
    {
      return fail("DBCA: -gdbName is missing");
    }
    if (dbs.getProperty(db + ".home") != null)
    {
      return fail("DBCA: database " + db + " already exists");
    }
    String warning = null;
    String tmpl = option(t, "-templateName");
    if (tmpl != null)
    {
      File tf = new File(tmpl);
      if (!tf.isFile())
      {
        return fail("DBCA: template " + tmpl + " does not exist");
      }
      String jar = datafileJar(tmpl);
      if (jar != null)
      {
        String loc = option(t, "-datafileJarLocation");
        File jf = new File(loc != null ? loc : tf.getParent(), new File(jar).getName());
        if (!jf.isFile())
        {
          warning = "DBCA: datafile jar " + jf + " of template " + tmpl
            + " not found; database files were created instead";
        }
      }
    }
    Map<String, String> rsp = responseFile(option(t, "-responseFile"));
    String conf = rsp.get("DATABASECONFTYPE");
    String type = "RACONENODE".equalsIgnoreCase(conf) || "true".equalsIgnoreCase(rsp.get("RACONENODE"))
      ? "RACOneNode" : "SINGLE".equalsIgnoreCase(conf) ? "SIDB" : "RAC";
    List<String> nodes = ClusterState.list(option(t, "-nodelist"));
    if (nodes.isEmpty())
    {
      nodes = ClusterState.list(rsp.get("NODELIST"));
    }
    if (nodes.isEmpty() && rsp.get("SERVERPOOLNAME") != null)
    {
      nodes = poolNodes(rsp.get("SERVERPOOLNAME"), rsp);
    }
    if (nodes.isEmpty())
    {
      nodes = new ArrayList<String>(Arrays.asList(node));
    }
    if (type.equals("SIDB"))
    {
      nodes = nodes.subList(0, 1);
    }
    String sid = db.split("\\.")[0];
    sid = sid.length() > 8 ? sid.substring(0, 8) : sid;
    List<String> instances = new ArrayList<String>();
    if (type.equals("RAC"))
    {
      for (int i = 0; i < nodes.size(); i++)
      {
        instances.add(sid + (i + 1) + "@" + nodes.get(i));
      }
    }
    else
    {
      instances.add(sid + (type.equals("SIDB") ? "" : "_1") + "@" + nodes.get(0));
    }
    dbs.setProperty(db + ".home", home);
    String version = homeVersion(home);
    if (version != null)
    {
      dbs.setProperty(db + ".version", version);
    }
    dbs.setProperty(db + ".type", type);
    dbs.setProperty(db + ".running", "true");
    dbs.setProperty(db + ".nodes", String.join(",", nodes));
    dbs.setProperty(db + ".instances", String.join(",", instances));
    ClusterState.save("databases", dbs);
    String done = "Database " + db + " (" + type + ") created in " + home + " on nodes " + nodes;
    if (warning == null)
    {
      return ok(done);
    }
    // dbca reports a warning with its own exit status only when asked to.
    int status = t.contains("-exitWithWarningStatus") ? 2 : 0;
    return new AdminResult(status, new ArrayList<String>(Arrays.asList(warning, done)), warning);
  }

  private static AdminResult srvctl(String[] a)
  {
    // home, "verb noun", -d db [-i inst] [-o home]
    List<String> t = tokens(a, 1);
    String db = option(t, "-d");
    String inst = option(t, "-i");
    Properties dbs = ClusterState.load("databases");
    if (db == null || dbs.getProperty(db + ".home") == null)
    {
      return fail("PRCD: database " + db + " does not exist");
    }
    if (inst != null && !instanceNames(dbs, db).contains(inst))
    {
      return fail("PRCD: instance " + inst + " of database " + db + " does not exist");
    }
    String what = t.get(1) + " " + (inst != null ? inst : db);
    switch (t.get(0))
    {
      case "start":
      case "stop":
        dbs.setProperty(db + ".running", String.valueOf(t.get(0).equals("start")));
        ClusterState.save("databases", dbs);
        return ok(t.get(0) + " " + what + " with " + a[0]);
      case "modify":
        String newHome = option(t, "-o");
        if (newHome == null)
        {
          return fail("srvctl modify: nothing to modify");
        }
        dbs.setProperty(db + ".home", newHome);
        ClusterState.save("databases", dbs);
        return ok("modified " + what + ": home " + newHome);
      default:
        return fail("srvctl: unsupported command " + t);
    }
  }

  private static AdminResult attachHome(String[] a)
  {
    String home = a[0];
    String name = keyValue(a, "ORACLE_HOME_NAME");
    if (name == null)
    {
      name = new File(home).getName();
    }
    Properties inv = ClusterState.load("inventory");
    for (String key : inv.stringPropertyNames())
    {
      if (name.equals(inv.getProperty(key)) && !norm(key).equals(norm(home)))
      {
        return fail("home name " + name + " is already used by " + key);
      }
    }
    String old = inventoryKey(inv, home);
    if (old != null)
    {
      inv.remove(old);
    }
    inv.setProperty(home, name);
    ClusterState.save("inventory", inv);
    return ok("attached home " + home + " as " + name);
  }

  private static AdminResult detachHome(String[] a)
  {
    String home = keyValue(a, "ORACLE_HOME");
    if (home == null)
    {
      home = a[0].endsWith("/oui/bin/detachHome.sh")
        ? a[0].substring(0, a[0].length() - "/oui/bin/detachHome.sh".length()) : a[0];
    }
    Properties inv = ClusterState.load("inventory");
    String key = inventoryKey(inv, home);
    if (key == null)
    {
      return ok("home " + home + " is not in the inventory");
    }
    inv.remove(key);
    ClusterState.save("inventory", inv);
    return ok("detached home " + home);
  }

  private static AdminResult deinstallHome(String[] a) throws IOException
  {
    String home = a[0];
    List<String> t = Arrays.asList(a);
    Properties inv = ClusterState.load("inventory");
    String key = inventoryKey(inv, home);
    if (t.contains("-checkonly"))
    {
      String name = key != null ? inv.getProperty(key) : new File(home).getName();
      File dir = new File(option(t, "-o"));
      dir.mkdirs();
      Path rsp = new File(dir, "deinstall_" + name + ".rsp").toPath();
      Files.write(rsp, Arrays.asList("ORACLE_HOME=" + home, "ORACLE_HOME_NAME=" + name),
                  StandardCharsets.UTF_8);
      return ok("deinstall response file " + rsp + " written");
    }
    String paramFile = option(t, "-paramfile");
    if (paramFile == null)
    {
      return fail("deinstall: neither -checkonly nor -paramfile given");
    }
    if (!new File(paramFile).isFile())
    {
      return fail("deinstall: response file " + paramFile + " does not exist");
    }
    Properties rsp = new Properties();
    try (Reader r = new FileReader(paramFile))
    {
      rsp.load(r);
    }
    home = rsp.getProperty("ORACLE_HOME", home);
    deleteTree(Paths.get(home));
    key = inventoryKey(inv, home);
    if (key != null)
    {
      inv.remove(key);
      ClusterState.save("inventory", inv);
    }
    return ok("deinstalled home " + home);
  }

  private static AdminResult chown(String path, String user, String group)
  {
    Path root = Paths.get(path);
    if (!Files.exists(root, LinkOption.NOFOLLOW_LINKS))
    {
      return fail("chown: " + path + " does not exist");
    }
    try (Stream<Path> files = Files.walk(root))
    {
      UserPrincipalLookupService lookup = root.getFileSystem().getUserPrincipalLookupService();
      UserPrincipal owner = blank(user) ? null : lookup.lookupPrincipalByName(user);
      GroupPrincipal grp = blank(group) ? null : lookup.lookupPrincipalByGroupName(group);
      int count = 0;
      for (Path p : (Iterable<Path>) files::iterator)
      {
        PosixFileAttributeView view = Files.getFileAttributeView(p, PosixFileAttributeView.class,
                                                                 LinkOption.NOFOLLOW_LINKS);
        if (view == null)
        {
          return fail("chown: " + p + " has no POSIX owner");
        }
        if (owner != null)
        {
          view.setOwner(owner);
        }
        if (grp != null)
        {
          view.setGroup(grp);
        }
        count++;
      }
      return ok("changed owner " + user + " group " + group + " of " + count + " files under " + path);
    }
    catch (UserPrincipalNotFoundException e)
    {
      return fail("chown: no such user or group " + e.getName());
    }
    catch (IOException e)
    {
      return fail("chown: cannot change owner of " + path + ": " + e);
    }
  }

  private static AdminResult copyDBS(String src, String dst, String dbUniqueName) throws IOException
  {
    File srcDir = new File(src);
    File[] files = srcDir.listFiles();
    if (files == null)
    {
      return hlp(1, "directory " + src + " does not exist");
    }
    new File(dst).mkdirs();
    List<String> copied = new ArrayList<String>();
    for (File f : files)
    {
      if (f.isFile() && (dbUniqueName == null
                         || f.getName().toLowerCase().contains(dbUniqueName.toLowerCase())))
      {
        Files.copy(f.toPath(), new File(dst, f.getName()).toPath(),
                   StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        copied.add(f.getName());
      }
    }
    return hlp(0, "copied " + copied + " from " + src + " to " + dst);
  }

  private static AdminResult merge(String src, String tgt) throws IOException
  {
    Path target = Paths.get(tgt);
    List<String> have = Files.exists(target) ? Files.readAllLines(target) : new ArrayList<String>();
    List<String> add = new ArrayList<String>();
    for (String line : Files.readAllLines(Paths.get(src)))
    {
      if (!line.trim().isEmpty() && !have.contains(line) && !add.contains(line))
      {
        add.add(line);
      }
    }
    if (target.getParent() != null)
    {
      Files.createDirectories(target.getParent());
    }
    Files.write(target, add, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    return hlp(0, "merged " + add.size() + " lines of " + src + " into " + tgt);
  }

  /** The patches of a home from <home>/gh.patches: patch id -> its bug numbers. */
  private static Map<String, List<String>> patches(String home) throws IOException
  {
    if (!new File(home).isDirectory())
    {
      throw new IOException("home " + home + " does not exist");
    }
    Map<String, List<String>> patches = new LinkedHashMap<String, List<String>>();
    Path file = Paths.get(home, "gh.patches");
    if (Files.exists(file))
    {
      for (String line : Files.readAllLines(file))
      {
        line = line.trim();
        if (!line.isEmpty() && !line.startsWith("#"))
        {
          int colon = line.indexOf(':');
          patches.put(colon < 0 ? line : line.substring(0, colon).trim(),
                      ClusterState.list(colon < 0 ? null : line.substring(colon + 1)));
        }
      }
    }
    return patches;
  }

  private static String homeVersion(String home) throws IOException
  {
    Path file = Paths.get(home, "gh.version");
    return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim() : null;
  }

  private static String datafileJar(String template)
  {
    try
    {
      String jar = DBConfigUtil.getInstance().getDatafileJarLocationFromTemplate(template);
      return blank(jar) ? null : jar;
    }
    catch (Exception e)
    {
      Trace.out("no datafile jar in " + template + ": " + e.getMessage());
      return null;
    }
  }

  /** The keys of a dbca response file (KEY = "value"); empty when no file is given. */
  private static Map<String, String> responseFile(String path) throws IOException
  {
    Map<String, String> keys = new HashMap<String, String>();
    if (path == null)
    {
      return keys;
    }
    if (!new File(path).isFile())
    {
      throw new IOException("response file " + path + " does not exist");
    }
    for (String line : Files.readAllLines(Paths.get(path)))
    {
      int eq = line.indexOf('=');
      if (eq > 0 && !line.trim().startsWith("#"))
      {
        keys.put(line.substring(0, eq).trim(), unquote(line.substring(eq + 1)));
      }
    }
    return keys;
  }

  /** The nodes of a server pool; dbca creates the pool first when the response file asks it to. */
  private static List<String> poolNodes(String pool, Map<String, String> rsp)
  {
    Properties pools = ClusterState.load("pools");
    if (pools.getProperty(pool + ".nodes") == null)
    {
      if (!"true".equalsIgnoreCase(rsp.get("CREATESERVERPOOL")))
      {
        throw new IllegalArgumentException("DBCA: server pool " + pool + " does not exist");
      }
      int cardinality = Integer.parseInt(rsp.get("CARDINALITY").trim());
      Properties cluster = ClusterState.load("cluster");
      List<String> hubs = ClusterState.list(cluster.getProperty("hubNodes", cluster.getProperty("activeNodes")));
      if (hubs.isEmpty())
      {
        hubs.add(ClusterState.localNode());
      }
      pools.setProperty(pool + ".nodes", String.join(",", hubs.subList(0, Math.min(cardinality, hubs.size()))));
      pools.setProperty(pool + ".min", String.valueOf(cardinality));
      pools.setProperty(pool + ".max", String.valueOf(cardinality));
      ClusterState.save("pools", pools);
    }
    return ClusterState.list(pools.getProperty(pool + ".nodes"));
  }

  /** The database named name, or the database that has an instance named name; null if none. */
  private static String findDatabase(Properties dbs, String name)
  {
    if (name == null || dbs.getProperty(name + ".home") != null)
    {
      return name;
    }
    for (String db : ClusterState.names(dbs, "home"))
    {
      if (instanceNames(dbs, db).contains(name))
      {
        return db;
      }
    }
    return null;
  }

  private static List<String> instanceNames(Properties dbs, String db)
  {
    return ClusterState.list(dbs.getProperty(db + ".instances")).stream()
      .map(i -> i.split("@")[0]).collect(Collectors.toList());
  }

  private static List<String> databasesOfHome(Properties dbs, String home)
  {
    List<String> found = new ArrayList<String>();
    for (String db : ClusterState.names(dbs, "home"))
    {
      if (norm(dbs.getProperty(db + ".home")).equals(norm(home)))
      {
        found.add(db);
      }
    }
    return found;
  }

  private static boolean isShared(String path)
  {
    String p = norm(path);
    for (String prefix : ClusterState.list(ClusterState.load("cluster").getProperty("sharedPaths")))
    {
      String s = norm(prefix);
      if (p.equals(s) || p.startsWith(s.endsWith("/") ? s : s + "/"))
      {
        return true;
      }
    }
    return false;
  }

  private static String inventoryKey(Properties inv, String home)
  {
    for (String key : inv.stringPropertyNames())
    {
      if (norm(key).equals(norm(home)))
      {
        return key;
      }
    }
    return null;
  }

  private static void deleteTree(Path root) throws IOException
  {
    if (!Files.exists(root, LinkOption.NOFOLLOW_LINKS))
    {
      return;
    }
    try (Stream<Path> files = Files.walk(root))
    {
      for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList()))
      {
        Files.delete(p);
      }
    }
  }

  /** The words of args[from..], split at white space. */
  private static List<String> tokens(String[] args, int from)
  {
    List<String> t = new ArrayList<String>();
    for (int i = from; i < args.length; i++)
    {
      for (String w : String.valueOf(args[i]).trim().split("\\s+"))
      {
        if (!w.isEmpty())
        {
          t.add(w);
        }
      }
    }
    return t;
  }

  /** The word after name, or null. */
  private static String option(List<String> t, String name)
  {
    int i = t.indexOf(name);
    return i >= 0 && i + 1 < t.size() ? t.get(i + 1) : null;
  }

  /** The value of a KEY="value" argument, or null. */
  private static String keyValue(String[] args, String key)
  {
    for (String arg : args)
    {
      if (arg != null && arg.startsWith(key + "="))
      {
        return unquote(arg.substring(key.length() + 1));
      }
    }
    return null;
  }

  private static String unquote(String s)
  {
    s = s.trim();
    return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
  }

  private static String norm(String path)
  {
    String p = path == null ? "" : path.trim();
    while (p.length() > 1 && p.endsWith("/"))
    {
      p = p.substring(0, p.length() - 1);
    }
    return p;
  }

  private static boolean blank(String s)
  {
    return s == null || s.trim().isEmpty();
  }

  private static String rolling(String flag)
  {
    return Boolean.parseBoolean(flag) ? " (rolling)" : " (non-rolling)";
  }

  private static AdminResult ok(String line)
  {
    return new AdminResult(0, new ArrayList<String>(Arrays.asList(line)), line);
  }

  private static AdminResult fail(String msg)
  {
    return new AdminResult(1, new ArrayList<String>(Arrays.asList(msg)), msg);
  }

  /** The answer of a helper operation whose caller reads the text between the HLP_OUT tags. */
  private static AdminResult hlp(int status, String value)
  {
    return new AdminResult(status, new ArrayList<String>(Arrays.asList(HLP_OUT + value + HLP_OUT_END)), value);
  }
}
