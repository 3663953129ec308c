/*
 * Carries a working copy's eight facts as strings in NAMES order. The GHS builds it from typed
 * values and writes it with toReturnValues. The GHC rebuilds it from the parsed return values, and
 * each getter reads its fixed array index.
 */
package oracle.gridhome.impl.operation;

import java.util.Map;

import oracle.cluster.gridhome.client.GridHomeActionResult;

/**
 * The facts of a working copy that a GHC gets from the GHS. Version is "" when unknown.
 */
public class WCInfo
{
  /**
   * This order fixes each value's index in m_values and the index each getter reads, so a new
   * field needs a new name and a new getter index together.
   */
  private static final String[] NAMES = { "imageType", "version", "userName", "siteName",
                                          "storageType", "homePath", "complete", "shared" };
  private final String[] m_values;

  WCInfo(String imageType, String version, String userName, String siteName,
         String storageType, String homePath, boolean complete, boolean shared)
  {
    m_values = new String[] { imageType, version, userName, siteName, storageType, homePath,
                              String.valueOf(complete), String.valueOf(shared) };
  }

  /**
   * Reads the return values that toReturnValues wrote.
   */
  WCInfo(Map<String, String> retVals)
  {
    // A name absent from retVals leaves null in its slot, and the string getters then return null.
    m_values = new String[NAMES.length];
    for (int i = 0; i < NAMES.length; i++)
      m_values[i] = retVals.get(NAMES[i]);
  }

  /**
   * The fields as return values of an action result.
   */
  String toReturnValues()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < NAMES.length; i++)
      sb.append(GridHomeActionResult.generateReturnValue(NAMES[i], m_values[i]));
    return sb.toString();
  }

  public String getImageType()
  {
    return m_values[0];
  }

  public String getVersion()
  {
    return m_values[1];
  }

  public String getUserName()
  {
    return m_values[2];
  }

  public String getSiteName()
  {
    return m_values[3];
  }

  public String getStorageType()
  {
    return m_values[4];
  }

  public String getHomePath()
  {
    return m_values[5];
  }

  public boolean isComplete()
  {
    // A null value or any text but true, ignoring case, gives false.
    return Boolean.parseBoolean(m_values[6]);
  }

  public boolean isShared()
  {
    return Boolean.parseBoolean(m_values[7]);
  }
}
