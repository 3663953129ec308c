// Stand-in for the cluster manager's registry: the state of the stand-in cluster, kept as properties files in one directory.
package oracle.cluster.stub;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ClusterState
{
  private ClusterState()
  {
  }

  public static File dir()
  {
    String d = System.getProperty("gh.cluster.state");
    if (d == null || d.trim().isEmpty())
    {
      d = System.getProperty("user.home") + File.separator + ".gridhome-cluster";
    }
    return new File(d);
  }

  public static synchronized Properties load(String name)
  {
    Properties p = new Properties();
    File f = new File(dir(), name + ".properties");
    if (f.isFile())
    {
      try (Reader r = new FileReader(f))
      {
        p.load(r);
      }
      catch (IOException e)
      {
        throw new IllegalStateException("cannot read " + f + ": " + e.getMessage(), e);
      }
    }
    return p;
  }

  public static synchronized void save(String name, Properties p)
  {
    File d = dir();
    d.mkdirs();
    File f = new File(d, name + ".properties");
    try (Writer w = new FileWriter(f))
    {
      p.store(w, null);
    }
    catch (IOException e)
    {
      throw new IllegalStateException("cannot write " + f + ": " + e.getMessage(), e);
    }
  }

  public static synchronized void log(String node, String user, String cmd, String[] args)
  {
    StringBuilder sb = new StringBuilder();
    sb.append(node).append(' ').append(user).append(' ').append(cmd);
    if (args != null)
    {
      for (String a : args)
      {
        sb.append(' ').append(a);
      }
    }
    File d = dir();
    d.mkdirs();
    try (Writer w = new FileWriter(new File(d, "helper.log"), true))
    {
      w.write(sb.append('\n').toString());
    }
    catch (IOException e)
    {
      throw new IllegalStateException("cannot write helper.log: " + e.getMessage(), e);
    }
  }

  public static String localNode()
  {
    String n = load("cluster").getProperty("localNode");
    if (n != null && !n.trim().isEmpty())
    {
      return n.trim();
    }
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (IOException e)
    {
      return "localhost";
    }
  }

  // The active nodes of cluster.properties, else the local node alone.
  public static List<String> activeNodes()
  {
    List<String> l = list(load("cluster").getProperty("activeNodes"));
    if (l.isEmpty())
    {
      l.add(localNode());
    }
    return l;
  }

  // The names of the entries of a state file: the prefixes of its "<name>.<key>" keys.
  public static List<String> names(Properties p, String key)
  {
    List<String> l = new ArrayList<String>();
    for (String k : p.stringPropertyNames())
    {
      if (k.endsWith("." + key))
      {
        l.add(k.substring(0, k.length() - key.length() - 1));
      }
    }
    java.util.Collections.sort(l);
    return l;
  }

  public static List<String> list(String value)
  {
    List<String> l = new ArrayList<String>();
    if (value == null)
    {
      return l;
    }
    for (String s : value.split(","))
    {
      if (!s.trim().isEmpty())
      {
        l.add(s.trim());
      }
    }
    return l;
  }
}
