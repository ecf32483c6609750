/*
 * Grants access to every reflected member, whatever the source object.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AllowAllReflectionFilter extends ReflectionFilter {
	@Override
	public final boolean isAccessible(Object source, AccessibleObject member) {
		return true;
	}
}
