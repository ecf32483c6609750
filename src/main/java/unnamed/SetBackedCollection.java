/*
 * Collection that can also expose a Set through getSet.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
    Set getSet();
}
