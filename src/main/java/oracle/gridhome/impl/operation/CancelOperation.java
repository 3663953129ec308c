package oracle.gridhome.impl.operation;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import oracle.gridhome.common.GHConstants;
import oracle.ops.mgmt.trace.Trace;

/**
 * Cancel marks: the empty file <gh.base>/cancel/<uid> says that operation uid is cancelled, so a
 * cancel said in one process is seen by an operation running in another.
 */
public class CancelOperation
{
  public CancelOperation()
  {
  }

  private File markFile(Integer uid)
  {
    return new File(new File(GHConstants.getBaseDir(), "cancel"), String.valueOf(uid));
  }

  public void updateCancelValueOfUID(Integer uid, boolean cancel)
  {
    File mark = markFile(uid);
    Trace.out("cancel mark " + mark + " set to " + cancel);
    if (!cancel)
    {
      mark.delete();
      return;
    }
    mark.getParentFile().mkdirs();
    try
    {
      mark.createNewFile();
    }
    catch (IOException e)
    {
      throw new UncheckedIOException("Cannot write cancel mark " + mark, e);
    }
  }

  public boolean isUIDSet(Integer uid)
  {
    return uid != null && markFile(uid).isFile();
  }
}
