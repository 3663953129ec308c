/*
 * Sets up the cluster description used by OracleDBHome tests: node1 local, node2 active, disk
 * group DATA. It points gh.cluster.state and gh.base at a temporary directory, turns gh.trace on,
 * and captures console and error output. Build it before using the code under test and call close
 * afterwards to restore the streams and clear the three properties. props merges into an existing
 * state file, and log keeps a read offset instead of deleting helper.log.
 */
package oracle.gridhome.impl.swhome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.cluster.common.ProgressListener;
import oracle.gridhome.repository.ImageType;
import oracle.gridhome.swhome.OracleDBHome;
import oracle.gridhome.swhome.SoftwareHomeFactory;
import oracle.ops.mgmt.cluster.Version;

/** The stand-in cluster (node1 local, node2) in a temporary state dir, with captured console. */
final class DBHomeFixture
{
  static final String ME = System.getProperty("user.name");
  final Path dir;
  final Path state;
  /**
   * Captured at field initialisation, before the constructor swaps in the buffers, so close
   * restores the real streams.
   */
  private final PrintStream m_out = System.out;
  private final PrintStream m_err = System.err;
  private final ByteArrayOutputStream m_outBuf = new ByteArrayOutputStream();
  private final ByteArrayOutputStream m_errBuf = new ByteArrayOutputStream();

  DBHomeFixture(Path tmp) throws IOException
  {
    dir = tmp;
    state = tmp.resolve("state");
    System.setProperty("gh.cluster.state", state.toString());
    System.setProperty("gh.base", tmp.resolve("base").toString());
    // gh.trace=true turns on the trace output that trace() reads from the error stream.
    System.setProperty("gh.trace", "true");
    props("cluster", "localNode=node1", "activeNodes=node1,node2", "diskGroups=DATA");
    System.setOut(new PrintStream(m_outBuf, true));
    System.setErr(new PrintStream(m_errBuf, true));
  }

  void close()
  {
    System.setOut(m_out);
    System.setErr(m_err);
    System.clearProperty("gh.cluster.state");
    System.clearProperty("gh.base");
    System.clearProperty("gh.trace");
  }

  /**
   * Fetches the database home through the factory and wraps any checked exception, so callers need
   * no throws clause for it.
   */
  static OracleDBHome dbHome()
  {
    try
    {
      return (OracleDBHome) SoftwareHomeFactory.getInstance()
        .getSoftwareHome(ImageType.ORACLEDBSOFTWARE, new ProgressListener("localhost", 0));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  static Version v(String s) throws Exception
  {
    return Version.getVersion(s);
  }

  /** A home holding gh.version, dbca's default template and gh.patches lines. */
  String home(String name, String version, String... patches) throws IOException
  {
    Path h = dir.resolve(name);
    Path t = h.resolve("assistants/dbca/templates");
    Files.createDirectories(t);
    Files.writeString(h.resolve("gh.version"), version + "\n");
    Files.writeString(t.resolve("General_Purpose.dbc"), "template\n");
    Files.write(h.resolve("gh.patches"), List.of(patches));
    return h.toString();
  }

  void props(String file, String... keyValues) throws IOException
  {
    // Existing keys are loaded first and then overlaid, so repeated calls add or replace keys
    // without dropping others.
    Properties p = load(file);
    for (String kv : keyValues)
    {
      int eq = kv.indexOf('=');
      p.setProperty(kv.substring(0, eq), kv.substring(eq + 1));
    }
    Files.createDirectories(state);
    try (Writer w = Files.newBufferedWriter(state.resolve(file + ".properties")))
    {
      p.store(w, null);
    }
  }

  /**
   * A missing file yields empty Properties instead of an error.
   */
  Properties load(String file) throws IOException
  {
    Properties p = new Properties();
    Path f = state.resolve(file + ".properties");
    if (Files.exists(f))
    {
      try (Reader r = Files.newBufferedReader(f))
      {
        p.load(r);
      }
    }
    return p;
  }

  /** helper.log lines written since the last call. */
  private int m_seen = 0;

  List<String> log() throws IOException
  {
    Path f = state.resolve("helper.log");
    List<String> all = Files.exists(f) ? Files.readAllLines(f) : new ArrayList<String>();
    // Returns the lines past the saved offset; for example, with 3 seen and 5 in the file, it
    // returns the last two and the offset becomes 5. The copy is needed because subList is only a
    // view.
    List<String> fresh = new ArrayList<String>(all.subList(m_seen, all.size()));
    m_seen = all.size();
    return fresh;
  }

  /** Console output since the last call. */
  String out()
  {
    String s = m_outBuf.toString();
    m_outBuf.reset();
    return s;
  }

  /** Trace output (stderr) since the last call. */
  String trace()
  {
    String s = m_errBuf.toString();
    m_errBuf.reset();
    return s;
  }
}
