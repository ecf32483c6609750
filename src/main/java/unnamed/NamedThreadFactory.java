/*
 * Thread factory that names each new thread with one of two fixed prefixes, chosen at
 * construction, followed by a running count.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
	public final boolean useTaskPrefix;
	public final AtomicInteger threadCount;

	public NamedThreadFactory( boolean useTaskPrefix )
	{
		super();
		this.useTaskPrefix = useTaskPrefix;
		this.threadCount = new AtomicInteger( 0 );
	}

	@Override
	public final Thread newThread( Runnable runnable )
	{
		String prefix = this.useTaskPrefix ? "WM.task-" : "androidx.work-";
		// incrementAndGet makes the first suffix 1 and keeps suffixes unique across concurrent
		// callers; for example, the third thread made with the task prefix is named WM.task-3.
		return new Thread( runnable, prefix + this.threadCount.incrementAndGet() );
	}
}
