package oracle.gridhome.impl.operation;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.common.GHConstants;
import oracle.gridhome.repository.Repository;
import oracle.gridhome.repository.RepositoryException;

/**
 * The services an operation uses in either container: parsing its params and args, naming
 * checkpoint roots, the repository, progress output and ACFS lookup.
 */
public class GHServerCommon
{
  /**
   * Parses Map.toString() output, "{k=v, k=v}", back into a mutable map. An entry starts at a
   * ", " outside brackets that is followed by "key="; anything else belongs to the value before,
   * so values such as "[db1, db2]" come back whole.
   */
  public Map<String, String> processParameters(String params)
  {
    Map<String, String> map = new LinkedHashMap<String, String>();
    if (params == null)
    {
      return map;
    }
    String s = params.trim();
    if (s.startsWith("{") && s.endsWith("}"))
    {
      s = s.substring(1, s.length() - 1);
    }
    String key = null;
    StringBuilder value = new StringBuilder();
    int depth = 0;
    int start = 0;
    for (int i = 0; i <= s.length(); i++)
    {
      boolean end = i == s.length();
      char c = end ? ',' : s.charAt(i);
      if (c == '[' || c == '{')
        depth++;
      else if ((c == ']' || c == '}') && depth > 0)
        depth--;
      if (c != ',' || depth > 0 || !(end || s.startsWith(", ", i)))
        continue;
      String item = s.substring(start, i);
      int eq = item.indexOf('=');
      if (eq > 0 && item.substring(0, eq).trim().matches("[\\w.]+"))
      {
        if (key != null)
          map.put(key, value.toString());
        key = item.substring(0, eq).trim();
        value = new StringBuilder(item.substring(eq + 1));
      }
      else if (key != null)
      {
        value.append(", ").append(item);
      }
      start = i + 2;
    }
    if (key != null)
      map.put(key, value.toString());
    return map;
  }

  /**
   * Parses the user's options, "-option value ..." with bare flags, into a map keyed by the
   * option's string form; a flag maps to "true".
   */
  public Map<String, String> processArgs(String args)
    throws InvalidActionArgumentException
  {
    Map<String, String> map = new LinkedHashMap<String, String>();
    if (args == null || args.trim().isEmpty())
    {
      return map;
    }
    String[] tokens = args.trim().split("\\s+");
    for (int i = 0; i < tokens.length; i++)
    {
      GridHomeOption opt = null;
      for (GridHomeOption o : GridHomeOption.values())
      {
        if (tokens[i].equals("-" + o.toString()))
          opt = o;
      }
      if (opt == null)
      {
        throw new InvalidActionArgumentException("unknown option \"" + tokens[i] + "\"");
      }
      if (opt.isFlag())
      {
        map.put(opt.toString(), "true");
      }
      else if (i + 1 >= tokens.length || tokens[i + 1].startsWith("-"))
      {
        throw new InvalidActionArgumentException("missing value for option \"" +
                                                 tokens[i] + "\"");
      }
      else
      {
        map.put(opt.toString(), tokens[++i]);
      }
    }
    return map;
  }

  /**
   * The checkpoint root of an image or a working copy; the two kinds never share a root.
   */
  public String getInternalName(String name, boolean isImage)
  {
    return (isImage ? "IMG_" : "WC_") + name;
  }

  public Repository getRepository() throws RepositoryException
  {
    return new Repository(new File(GHConstants.getBaseDir(), "repository"));
  }

  /**
   * A listener that shows the operation's messages on this process's console.
   */
  public ProgressListener getPListener(Map<String, String> params)
  {
    return new ProgressListener("localhost", 0);
  }

  public void writeMessage(ProgressListener plsnr, String msg)
  {
    plsnr.writeProgress(msg);
  }

  public AsmClusterFileSystem findACFS(String path)
    throws SoftwareModuleException, NotExistsException
  {
    return AsmClusterFileSystem.findByPath(path);
  }
}
