/*
 * Picks the home implementation for an image type: a database home for ORACLEDBSOFTWARE and a
 * plain software home for every other type. Each call returns a new home bound to the caller's
 * progress listener.
 */
package oracle.gridhome.swhome;

import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.gridhome.impl.operation.GHOperationCommonImpl;
import oracle.gridhome.impl.swhome.OracleDBHomeImpl;
import oracle.gridhome.impl.swhome.SoftwareHomeImpl;
import oracle.gridhome.repository.ImageType;

/**
 * Makes the software home for an image type: a database home for ORACLEDBSOFTWARE, a plain
 * software home for any other type.
 */
public class SoftwareHomeFactory
{
  /**
   * Created once at class load and holding no fields, so the single instance can be shared by
   * every caller.
   */
  private static final SoftwareHomeFactory s_instance = new SoftwareHomeFactory();

  private SoftwareHomeFactory()
  {
  }

  public static SoftwareHomeFactory getInstance() throws SoftwareModuleException
  {
    return s_instance;
  }

  public SoftwareHome getSoftwareHome(ImageType imageType, ProgressListener plsnr)
  {
    if (imageType == ImageType.ORACLEDBSOFTWARE)
    {
      return new OracleDBHomeImpl(plsnr);
    }
    return new SoftwareHomeImpl(plsnr);
  }

  /**
   * Only the database home receives conType; for any other image type the container type is
   * dropped.
   */
  public SoftwareHome getSoftwareHome(ImageType imageType, ProgressListener plsnr,
                                      GHOperationCommonImpl.ContainerType conType)
  {
    if (imageType == ImageType.ORACLEDBSOFTWARE)
    {
      return new OracleDBHomeImpl(plsnr, conType);
    }
    return new SoftwareHomeImpl(plsnr);
  }
}
