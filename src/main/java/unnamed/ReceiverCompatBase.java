package unnamed;

/**
 * Base of the receiver registration helpers; it adds no members.
 */
public abstract class ReceiverCompatBase {
}
