/*
 * Interface that joins ValueProvider and ValueHolder and adds a get method returning a String.
 */
package unnamed;

public interface LabelProvider extends ValueProvider, ValueHolder {
    String get();
}
