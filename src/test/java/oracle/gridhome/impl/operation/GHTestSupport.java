package oracle.gridhome.impl.operation;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Fixtures of the GHC and start tests: GHMain run as a child java process (the GHS server on a
 * free loopback port, or one job), properties files, and the console lines a job prints.
 */
final class GHTestSupport
{
  static final String ME = System.getProperty("user.name");

  private GHTestSupport()
  {
  }

  static int freePort() throws IOException
  {
    try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
    {
      return s.getLocalPort();
    }
  }

  /** java -cp target/classes -Dprop... GHMain args..., its output going to out and err. */
  static Process java(Path out, Path err, List<String> props, String... args) throws Exception
  {
    List<String> cmd = new ArrayList<String>();
    cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
    cmd.add("-cp");
    cmd.add(Paths.get(GHMain.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            .toString());
    cmd.addAll(props);
    cmd.add(GHMain.class.getName());
    cmd.addAll(Arrays.asList(args));
    return new ProcessBuilder(cmd).redirectOutput(out.toFile()).redirectError(err.toFile())
      .start();
  }

  /** The GHS server with its own gh.base and cluster state, once it listens on port. */
  static Process startServer(Path base, Path state, int port) throws Exception
  {
    Path out = Files.createDirectories(base).resolve("server.out");
    Process p = java(out, base.resolve("server.err"),
                     List.of("-Dgh.base=" + base, "-Dgh.cluster.state=" + state,
                             "-Dgh.server=localhost:" + port), "server");
    for (int i = 0; i < 300 && p.isAlive(); i++)
    {
      if (Files.readString(out).startsWith("GHS listening at localhost:" + port))
        return p;
      Thread.sleep(100);
    }
    p.destroy();
    throw new IllegalStateException("GHS did not start: " + Files.readString(out) +
                                    Files.readString(base.resolve("server.err")));
  }

  /** Runs one job; its exit status, stdout and stderr. */
  static String[] job(Path dir, List<String> props, String... args) throws Exception
  {
    Path out = dir.resolve("job.out");
    Path err = dir.resolve("job.err");
    Process p = java(out, err, props, args);
    if (!p.waitFor(60, TimeUnit.SECONDS))
      p.destroyForcibly();
    return new String[] { String.valueOf(p.exitValue()), Files.readString(out).trim(),
                          Files.readString(err).trim() };
  }

  static Properties props(Path file) throws IOException
  {
    Properties p = new Properties();
    if (Files.isRegularFile(file))
    {
      try (Reader r = new FileReader(file.toFile()))
      {
        p.load(r);
      }
    }
    return p;
  }

  /** Writes key, value, key, value... into file, keeping what it holds. */
  static void write(Path file, Object... kv) throws IOException
  {
    Properties p = props(file);
    for (int i = 0; i < kv.length; i += 2)
      p.setProperty(kv[i].toString(), kv[i + 1].toString());
    store(file, p);
  }

  /** Drops the keys of file that start with prefix. */
  static void remove(Path file, String prefix) throws IOException
  {
    Properties p = props(file);
    p.keySet().removeIf(k -> k.toString().startsWith(prefix));
    store(file, p);
  }

  private static void store(Path file, Properties p) throws IOException
  {
    Files.createDirectories(file.getParent());
    try (Writer w = new FileWriter(file.toFile()))
    {
      p.store(w, null);
    }
  }

  static List<String> lines(Path file) throws IOException
  {
    return Files.exists(file) ? Files.readAllLines(file) : List.of();
  }

  interface Hook
  {
    void accept(String line) throws Exception;
  }

  /** System.out while a test runs: keeps each printed line and shows it to a hook first. */
  static final class Console extends PrintStream
  {
    final List<String> lines = new ArrayList<String>();
    Hook hook = s -> { };
    private final PrintStream m_orig;

    private Console(PrintStream orig)
    {
      super(orig, true);
      m_orig = orig;
    }

    static Console install()
    {
      Console c = new Console(System.out);
      System.setOut(c);
      return c;
    }

    void restore()
    {
      System.setOut(m_orig);
    }

    @Override
    public void println(String s)
    {
      lines.add(s);
      try
      {
        hook.accept(s);
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      super.println(s);
    }
  }
}
