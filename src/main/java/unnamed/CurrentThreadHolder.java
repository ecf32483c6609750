/*
 * Gives each thread its own ThreadLoop: the first call on a thread creates a BlockingThreadLoop
 * bound to that thread, and later calls return it.
 */
package unnamed;

public abstract class CurrentThreadHolder
{
	public static final ThreadLocal threadLocal = new ThreadLocal();

	public static ThreadLoop current()
	{
		ThreadLocal tl = threadLocal;
		ThreadLoop loop = (ThreadLoop) tl.get();
		if ( loop == null )
		{
			loop = new BlockingThreadLoop( Thread.currentThread() );
			tl.set( loop );
		}

		return loop;
	}
}
