// Stand-in for the maker's message bundle library: looks messages up by number in <package>.<facility>Msg.
package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.gridhome.resources.PrGhMsgID;

/**
 * Uses the first string of an array entry; a missing bundle or key returns a not-found text
 * instead of throwing.
 */
public class MessageBundle
{
  private final String m_facility;
  private String m_package = "";

  private MessageBundle(String facility)
  {
    m_facility = facility;
  }

  public static MessageBundle getMessageBundle(String facility)
  {
    return new MessageBundle(facility);
  }

  public void setPackage(String pkg)
  {
    m_package = pkg;
  }

  public String getMessage(PrGhMsgID id, boolean prefix, Object... args)
  {
    return getMessage(id.getID(), prefix, args);
  }

  public String getMessage(String id, boolean prefix, Object... args)
  {
    String text;
    try
    {
      String base = m_package.isEmpty() ? m_facility + "Msg" : m_package + "." + m_facility + "Msg";
      Object entry = ResourceBundle.getBundle(base).getObject(id);
      String pattern = entry instanceof String[] ? ((String[]) entry)[0] : String.valueOf(entry);
      text = new MessageFormat(pattern).format(args == null ? new Object[0] : args);
    }
    catch (MissingResourceException e)
    {
      text = "message " + id + " of facility " + m_facility + " not found";
    }
    return prefix ? m_facility.toUpperCase() + "-" + id + " : " + text : text;
  }
}
