package oracle.gridhome.resources;

/**
 * Marks the message bundle of the "PrGo" facility.
 */
public interface PrGoMsgID
{
}
