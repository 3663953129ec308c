package oracle.gridhome.swhome;

import oracle.gridhome.resources.PrGhMsgID;

public class PatchHomeException extends Exception
{
  /**
   * Keeps the cause's message as its own.
   */
  public PatchHomeException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  /**
   * The prefixed PrGh text of id, followed on the next line by the cause's message.
   */
  public PatchHomeException(Throwable cause, PrGhMsgID id, Object... args)
  {
    super(SoftwareHomeException.message(cause, id, args), cause);
  }

  /**
   * The prefixed PrGh text of id.
   */
  public PatchHomeException(PrGhMsgID id, Object... args)
  {
    super(SoftwareHomeException.message(null, id, args));
  }
}
