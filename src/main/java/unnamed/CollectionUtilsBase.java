package unnamed;

/**
 * Base of the collection helpers; it adds no members.
 */
public abstract class CollectionUtilsBase {
}
