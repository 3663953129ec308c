// Stand-in for the maker's version utility: parses and compares dotted release numbers (e.g. 12.1.0.2.0).
package oracle.ops.mgmt.cluster;

import java.util.Arrays;

import oracle.ops.mgmt.database.ConfigurationException;

public class Version implements Comparable<Version>
{
  private final int[] m_parts = new int[5];

  private Version(int... parts)
  {
    System.arraycopy(parts, 0, m_parts, 0, Math.min(parts.length, 5));
  }

  public static Version getVersion(String text) throws ConfigurationException
  {
    if (text == null)
    {
      throw new ConfigurationException("invalid version: null");
    }
    String[] s = text.trim().split("\\.");
    if (s.length > 5)
    {
      throw new ConfigurationException("invalid version: " + text);
    }
    int[] parts = new int[s.length];
    try
    {
      for (int i = 0; i < s.length; i++)
      {
        parts[i] = Integer.parseInt(s[i]);
        if (parts[i] < 0)
        {
          throw new NumberFormatException(s[i]);
        }
      }
    }
    catch (NumberFormatException e)
    {
      throw new ConfigurationException("invalid version: " + text);
    }
    return new Version(parts);
  }

  public static Version get10205Version()
  {
    return new Version(10, 2, 0, 5, 0);
  }

  public static Version get11202Version()
  {
    return new Version(11, 2, 0, 2, 0);
  }

  public static Version get11203Version()
  {
    return new Version(11, 2, 0, 3, 0);
  }

  public static Version get12101Version()
  {
    return new Version(12, 1, 0, 1, 0);
  }

  private static boolean before(Version v, int... parts)
  {
    return v != null && v.compareTo(new Version(parts)) < 0;
  }

  public static boolean isPre112(Version v)
  {
    return before(v, 11, 2);
  }

  public static boolean isPre11202(Version v)
  {
    return before(v, 11, 2, 0, 2);
  }

  public static boolean isPre11204(Version v)
  {
    return before(v, 11, 2, 0, 4);
  }

  public static boolean isPre12c(Version v)
  {
    return before(v, 12, 1);
  }

  public static boolean isPre12101(Version v)
  {
    return before(v, 12, 1, 0, 1);
  }

  public static boolean isPre12102(Version v)
  {
    return before(v, 12, 1, 0, 2);
  }

  public int compareTo(Version o)
  {
    return Arrays.compare(m_parts, o.m_parts);
  }

  public String toString4()
  {
    return m_parts[0] + "." + m_parts[1] + "." + m_parts[2] + "." + m_parts[3];
  }

  @Override
  public String toString()
  {
    return toString4() + "." + m_parts[4];
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof Version && Arrays.equals(m_parts, ((Version) o).m_parts);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(m_parts);
  }
}
