package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Decides whether reflection may reach a member of the source object.
 */
public abstract class ReflectionFilter {
    public abstract boolean isAccessible(Object source, AccessibleObject member);
}
