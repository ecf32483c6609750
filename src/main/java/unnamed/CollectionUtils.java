/*
 * Tests whether a collection holds an element and rejects a null collection, reporting the
 * receiver parameter name.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils extends CollectionUtilsBase {
    public static boolean containsElement(Collection collection, Object obj) {
        int i;
        NullChecks.checkNotNullParameter(collection, "<this>");
        if (collection instanceof Collection) {
            // Membership is answered by the collection's own contains, so the collection's
            // equality rules decide the result.
            return collection.contains(obj);
        }
        if (collection instanceof List) {
            i = ((List) collection).indexOf(obj);
        } else {
            Iterator it = collection.iterator();
            i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                Object next = it.next();
                if (i < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                if (NullChecks.areEqual(obj, next)) {
                    break;
                }
                i++;
            }
        }
        return i >= 0;
    }
}
