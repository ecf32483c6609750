/*
 * Mutable record grouping a UUID, a WorkSpec and a set of tags.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class WorkRecord
{
	public UUID uuid;
	public WorkSpec workSpec;
	public HashSet tags;
}
