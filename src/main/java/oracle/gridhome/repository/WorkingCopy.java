/*
 * A working copy read from its properties file. Storage type, shared and complete are held as
 * typed fields, while the other facts are read from the properties on each call. setComplete
 * updates both the field and the properties so a later write-back keeps them in step.
 */
package oracle.gridhome.repository;

import java.util.Properties;

public class WorkingCopy
{
  private final String m_name;
  /**
   * The same object that getProperties hands out for writing back, so setComplete's change is what
   * gets saved.
   */
  private final Properties m_props;
  private final StorageType m_storageType;
  private final boolean m_shared;
  private boolean m_complete;

  WorkingCopy(String name, Properties props, StorageType storageType, boolean shared,
              boolean complete)
  {
    m_name = name;
    m_props = props;
    m_storageType = storageType;
    m_shared = shared;
    m_complete = complete;
  }

  /** The file content, as updateWorkingCopy writes it back. */
  Properties getProperties()
  {
    return m_props;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Each string getter trims the value and returns null for a missing or blank key.
   */
  public String getImageName()
  {
    return Repository.required(m_props, "image");
  }

  public OSUser getOwner() throws OSUserException
  {
    String owner = Repository.required(m_props, "owner");
    if (owner == null)
    {
      throw new OSUserException("Working copy \"" + m_name + "\" has no owner");
    }
    return new OSUser(owner);
  }

  public String getHomePath()
  {
    return Repository.required(m_props, "home");
  }

  public String getSiteName()
  {
    return Repository.required(m_props, "site");
  }

  public StorageType getStorageType()
  {
    return m_storageType;
  }

  public boolean isShared()
  {
    return m_shared;
  }

  public boolean isComplete()
  {
    return m_complete;
  }

  /**
   * Updates the field and the complete property together; changing only one would make the saved
   * file disagree with isComplete.
   */
  public void setComplete(boolean complete)
  {
    m_complete = complete;
    m_props.setProperty("complete", String.valueOf(complete));
  }
}
