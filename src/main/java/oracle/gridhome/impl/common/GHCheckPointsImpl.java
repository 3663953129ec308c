/*
 * Keeps one root's checkpoint states and properties in a java.util.Properties that is loaded at
 * construction from that root's file. The setters only change memory and mark it changed; nothing
 * reaches disk until endGHCkptSession, which writes nothing when no change is pending.
 * clearGHCkptCache drops every held entry together with the pending flag, so a later
 * endGHCkptSession with no new changes leaves the file as it was.
 */
package oracle.gridhome.impl.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import oracle.gridhome.common.GHCheckPointState;
import oracle.gridhome.common.GHCheckPoints;
import oracle.gridhome.common.GHCommonException;
import oracle.gridhome.common.GHConstants;
import oracle.ops.mgmt.trace.Trace;

/**
 * One properties file per root, <gh.base>/checkpoints/<root>.properties (root URL-encoded):
 * key "<ckpt>" holds the checkpoint's state, key "<ckpt>/<prop>" the value of its property.
 */
public class GHCheckPointsImpl implements GHCheckPoints
{
  /**
   * Joins a checkpoint name to a property name: checkpoint A with property p gives key A/p, kept
   * apart from A's own state key A.
   */
  private static final String PROP_SEP = "/";

  private final File m_file;
  private Properties m_props = new Properties();
  /**
   * True once memory differs from what was loaded or last written.
   */
  private boolean m_changed = false;

  public GHCheckPointsImpl(String root) throws GHCommonException
  {
    if (root == null)
    {
      throw new GHCommonException("No checkpoint root is given");
    }
    // URL-encoding keeps separators out of the file name; for example, root /u01/app gives
    // %2Fu01%2Fapp.properties.
    m_file = new File(new File(GHConstants.getBaseDir(), "checkpoints"),
                      URLEncoder.encode(root, StandardCharsets.UTF_8) + ".properties");
    Trace.out("checkpoint file " + m_file);
    // A missing file simply starts with no checkpoints, while a present but unreadable or
    // malformed one fails construction.
    if (m_file.isFile())
    {
      try (InputStream in = new FileInputStream(m_file))
      {
        m_props.load(in);
      }
      catch (IOException | IllegalArgumentException e)
      {
        throw new GHCommonException("Cannot read checkpoint file " + m_file + ": " +
                                    e.getMessage(), e);
      }
    }
  }

  public boolean isGHCkptExists(String ckptName)
  {
    return m_props.containsKey(ckptName);
  }

  public boolean isGHCkptPropertyExists(String ckptName, String propName)
  {
    return m_props.containsKey(ckptName + PROP_SEP + propName);
  }

  public boolean isGHCkptSuccess(String ckptName)
  {
    // Compares the stored state text with CKPTSUC's name, so an absent checkpoint gives false.
    return GHCheckPointState.CKPTSUC.toString().equals(m_props.getProperty(ckptName));
  }

  public String getGHCkptProperty(String ckptName, String propName)
  {
    return m_props.getProperty(ckptName + PROP_SEP + propName);
  }

  public void setGHCkptStatus(String ckptName, GHCheckPointState state)
  {
    m_props.setProperty(ckptName, state.toString());
    m_changed = true;
  }

  public void setGHCkptProperty(String ckptName, String propName, String value)
  {
    if (value == null)
    {
      m_props.remove(ckptName + PROP_SEP + propName);
    }
    else
    {
      m_props.setProperty(ckptName + PROP_SEP + propName, value);
    }
    m_changed = true;
  }

  public void endGHCkptSession() throws GHCommonException
  {
    if (!m_changed)
    {
      return;
    }
    // Creates the checkpoints directory on the first write; if that fails, opening the stream
    // below throws the IOException.
    m_file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(m_file))
    {
      m_props.store(out, null);
    }
    catch (IOException e)
    {
      throw new GHCommonException("Cannot write checkpoint file " + m_file + ": " +
                                  e.getMessage(), e);
    }
    // Cleared only after a successful write, so a failed write leaves the changes pending for
    // another attempt.
    m_changed = false;
  }

  public String getGHCkptfname()
  {
    return m_file.getPath();
  }

  public void clearGHCkptCache()
  {
    m_props = new Properties();
    m_changed = false;
  }
}
