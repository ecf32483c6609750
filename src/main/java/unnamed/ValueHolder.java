package unnamed;

/**
 * Tags a type that holds a value; it declares no methods.
 */
public interface ValueHolder {
}
