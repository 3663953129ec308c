/*
 * Gives GHS operation tests a shared setup. Each test gets a temporary directory holding gh.base,
 * with its repository and checkpoints, and a cluster state directory; the code under test finds
 * both through the gh.base and gh.cluster.state system properties. System.out and System.err are
 * redirected into byte buffers. Helpers write and read key=value properties files in those trees,
 * build operation objects for a container type, and drain the helper log and captured output so
 * each check sees only what happened since the last read. Teardown restores the streams and clears
 * the properties, gh.trace included.
 */
package oracle.gridhome.impl.operation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import oracle.gridhome.container.GHMBeanCommon;

/**
 * Shared fixture: a GHS (or GHC) container as GHMain builds it, gh.base and the stand-in
 * cluster state in a temporary directory, System.out and System.err captured.
 */
abstract class GhsTestBase
{
  /**
   * JUnit supplies a fresh directory per test; base and state are derived from it before each
   * test.
   */
  @TempDir
  Path tmp;
  Path base;
  Path state;
  /**
   * The current OS user, used as owner and user in records and expected commands.
   */
  final String me = System.getProperty("user.name");
  final ByteArrayOutputStream out = new ByteArrayOutputStream();
  final ByteArrayOutputStream err = new ByteArrayOutputStream();
  /**
   * The original streams, kept so teardown can put them back.
   */
  private PrintStream m_out;
  private PrintStream m_err;

  @BeforeEach
  void setUpContainer()
  {
    base = tmp.resolve("base");
    state = tmp.resolve("state");
    System.setProperty("gh.base", base.toString());
    System.setProperty("gh.cluster.state", state.toString());
    m_out = System.out;
    m_err = System.err;
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
  }

  @AfterEach
  void tearDownContainer()
  {
    System.setOut(m_out);
    System.setErr(m_err);
    System.clearProperty("gh.base");
    System.clearProperty("gh.cluster.state");
    System.clearProperty("gh.trace");
  }

  /**
   * Builds a new operation on a new GHMBeanCommon each call, so tests may call ghs() as often as
   * they need.
   */
  BaseCommonOperation op(GHOperationCommonImpl.ContainerType type)
  {
    return new BaseCommonOperation(new GHMBeanCommon(), new GHOperationCommonImpl(type));
  }

  BaseCommonOperation ghs()
  {
    return op(GHOperationCommonImpl.ContainerType.GHS);
  }

  /** Writes a properties file (key=value pairs) below dir; returns it. */
  static Path write(Path file, String... kv) throws IOException
  {
    Properties p = new Properties();
    for (String e : kv)
    {
      // Each entry splits at its first '=', so "home=/a=b" gives key home and value /a=b; an entry
      // with no '=' makes substring throw.
      int eq = e.indexOf('=');
      p.setProperty(e.substring(0, eq), e.substring(eq + 1));
    }
    // The file is replaced, not merged, so calling state("inventory") with no pairs leaves an
    // empty inventory.
    Files.createDirectories(file.getParent());
    try (OutputStream o = Files.newOutputStream(file))
    {
      p.store(o, null);
    }
    return file;
  }

  void state(String name, String... kv) throws IOException
  {
    write(state.resolve(name + ".properties"), kv);
  }

  void repo(String kind, String name, String... kv) throws IOException
  {
    write(base.resolve("repository/" + kind + "/" + name + ".properties"), kv);
  }

  static Properties read(Path file) throws IOException
  {
    Properties p = new Properties();
    try (InputStream in = Files.newInputStream(file))
    {
      p.load(in);
    }
    return p;
  }

  Properties stateOf(String name) throws IOException
  {
    return read(state.resolve(name + ".properties"));
  }

  /**
   * Returns only the path; the file exists only once a checkpoint has been written.
   */
  Path ckpt(String root)
  {
    return base.resolve("checkpoints/" + root + ".properties");
  }

  /** The helper log lines since the last call, which empties it. */
  List<String> log() throws IOException
  {
    Path f = state.resolve("helper.log");
    if (!Files.exists(f))
      return new ArrayList<String>();
    List<String> l = Files.readAllLines(f);
    // Deleting the file after reading it is what makes the next call return only new lines; when
    // the file is missing, the result is an empty list.
    Files.delete(f);
    return l;
  }

  /** The command of each log line, followed by the srvm helper operation when there is one. */
  static List<String> cmds(List<String> log)
  {
    List<String> l = new ArrayList<String>();
    for (String line : log)
    {
      String[] w = line.split(" ");
      // Lines read "node user command args"; word 2 is the command, so "n1 me GH_SRVMHELPER
      // makedir d" gives "GH_SRVMHELPER makedir".
      l.add(w[2].equals("GH_SRVMHELPER") ? w[2] + " " + w[3] : w[2]);
    }
    return l;
  }

  static String find(List<String> log, String word)
  {
    // Returns the first line containing word as a substring, or null if there is none.
    for (String line : log)
      if (line.contains(word))
        return line;
    return null;
  }

  /** A home directory with a version (when given) and patch lines. */
  Path home(String name, String version, String... patches) throws IOException
  {
    Path h = Files.createDirectories(tmp.resolve(name));
    Files.createDirectories(h.resolve("dbs"));
    if (version != null)
      Files.writeString(h.resolve("gh.version"), version);
    // gh.patches is always written, and it is empty when no patches are given.
    Files.write(h.resolve("gh.patches"), List.of(patches));
    return h;
  }

  String text(ByteArrayOutputStream s)
  {
    String t = s.toString();
    s.reset();
    return t;
  }
}
