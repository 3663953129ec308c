package oracle.gridhome.swhome;

import oracle.gridhome.resources.PrGhMsgID;
import oracle.ops.mgmt.nls.MessageBundle;

public class SoftwareHomeException extends Exception
{
  /**
   * Keeps the cause's message as its own.
   */
  public SoftwareHomeException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  /**
   * The prefixed PrGh text of id, followed on the next line by the cause's message.
   */
  public SoftwareHomeException(Throwable cause, PrGhMsgID id, Object... args)
  {
    super(message(cause, id, args), cause);
  }

  /**
   * The prefixed PrGh text of id.
   */
  public SoftwareHomeException(PrGhMsgID id, Object... args)
  {
    super(message(null, id, args));
  }

  static String message(Throwable cause, PrGhMsgID id, Object... args)
  {
    MessageBundle msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
    msgBndl.setPackage("oracle.gridhome.resources");
    String text = msgBndl.getMessage(id, true, args);
    if (cause != null && cause.getMessage() != null)
    {
      text = text + System.lineSeparator() + cause.getMessage();
    }
    return text;
  }
}
