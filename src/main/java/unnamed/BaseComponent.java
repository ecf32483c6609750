package unnamed;

/**
 * Root type of the worker components; it adds no members.
 */
public abstract class BaseComponent {
}
