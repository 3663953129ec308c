package oracle.gridhome.impl.common;

/**
 * Result of a privileged command; declared by the database-home code but not used.
 */
public class ResultSet
{
}
