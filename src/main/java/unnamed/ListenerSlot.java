/*
 * Guards one SlotListener: setListener blocks while busy is set, does nothing if the same listener
 * is passed again, and otherwise stores the new one, calling its onAttached only when attached is
 * true.
 */
package unnamed;

public final class ListenerSlot
{
	public SlotListener listener;
	public boolean busy;
	public boolean attached;

	public final void setListener( SlotListener listener )
	{
		synchronized ( this )
		{
			while ( this.busy )
			{
				try
				{
					// An interrupt is swallowed and the loop waits again until busy is cleared.
					this.wait();
				}
				catch ( InterruptedException ignored )
				{
				}
			}

			if ( this.listener != listener )
			{
				this.listener = listener;
				if ( ! this.attached )
				{
					return;
				}
			}
			else
			{
				return;
			}
		}

		// onAttached runs after the lock is released, so the callback does not hold this object's
		// monitor.
		listener.onAttached();
	}
}
