/*
 * Builds the static provider collection once at class load from a single ServiceStub. The iterator
 * is wrapped in a once-only sequence and copied into a list, and a construction failure becomes a
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderHolder {

	public static final Collection providers;

	static {
		Iterator iterator;
		try {
			iterator = Arrays.asList(new ServiceStub[]{new ServiceStub()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
		NullChecks.checkParameter(iterator, "<this>");
		IteratorSequence sequence = new IteratorSequence(iterator);
		providers = (Collection) SequenceUtils.toList(new OnceSequence(sequence));
	}
}
