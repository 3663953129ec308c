/*
 * Checked exception for an invalid image file; the cause-only form copies the cause's message.
 */
package oracle.gridhome.repository;

public class ImageException extends Exception
{
  public ImageException(String msg)
  {
    super(msg);
  }

  public ImageException(Throwable cause)
  {
    super(cause.getMessage(), cause);
  }

  public ImageException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
