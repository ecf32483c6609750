/*
 * Lazily created process-wide executor whose postToMain sends runnables to the main looper. Both
 * the singleton and the main-thread handler use the same steps: an unlocked null check, then a
 * lock, then a second check, so concurrent first callers end up sharing one object.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadExecutor extends BaseTaskExecutor
{
	public static final IndexedExecutor sharedLock = new IndexedExecutor( 0 );
	/**
	 * volatile lets the unlocked read in getInstance see a fully constructed instance.
	 */
	public static volatile MainThreadExecutor instance;
	public final MainThreadHelper mainThreadHelper = new MainThreadHelper();

	public MainThreadExecutor()
	{
		super( 0 );
	}

	public static MainThreadExecutor getInstance()
	{
		if ( MainThreadExecutor.instance != null )
		{
			return MainThreadExecutor.instance;
		}
		else
		{
			synchronized ( MainThreadExecutor.class )
			{
				if ( MainThreadExecutor.instance == null )
				{
					MainThreadExecutor.instance = new MainThreadExecutor();
				}

				return MainThreadExecutor.instance;
			}
		}
	}

	public final void postToMain( Runnable runnable )
	{
		MainThreadHelper helper = this.mainThreadHelper;
		// The handler is created only on the first post; later posts skip the lock.
		if ( helper.mainHandler == null )
		{
			synchronized ( helper.lock )
			{
				if ( helper.mainHandler == null )
				{
					helper.mainHandler = MainThreadHelper.createHandler( Looper.getMainLooper() );
				}
			}
		}

		helper.mainHandler.post( runnable );
	}
}
