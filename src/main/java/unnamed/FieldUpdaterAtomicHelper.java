/*
 * Performs the atomic field updates of Waiter and Future objects through
 * AtomicReferenceFieldUpdater instances supplied by the caller. The two waiter setters use
 * lazySet, an ordered write without a full fence, while the three compare-and-set methods report
 * whether their swap took place.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomicHelper extends AtomicHelper {
	public final AtomicReferenceFieldUpdater<Waiter, Thread> waiterThreadUpdater;
	public final AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater;
	public final AtomicReferenceFieldUpdater<Future, Waiter> waitersUpdater;
	public final AtomicReferenceFieldUpdater<Future, Listener> listenersUpdater;
	public final AtomicReferenceFieldUpdater<Future, Object> valueUpdater;

	/**
	 * The updaters are stored unchecked, so the caller must build each for the matching field of
	 * Waiter or Future.
	 */
	public FieldUpdaterAtomicHelper(
			AtomicReferenceFieldUpdater<Waiter, Thread> waiterThreadUpdater,
			AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater,
			AtomicReferenceFieldUpdater<Future, Waiter> waitersUpdater,
			AtomicReferenceFieldUpdater<Future, Listener> listenersUpdater,
			AtomicReferenceFieldUpdater<Future, Object> valueUpdater) {
		super();
		this.waiterThreadUpdater = waiterThreadUpdater;
		this.waiterNextUpdater = waiterNextUpdater;
		this.waitersUpdater = waitersUpdater;
		this.listenersUpdater = listenersUpdater;
		this.valueUpdater = valueUpdater;
	}

	@Override
	public final void setWaiterThread(Waiter waiter, Thread newValue) {
		// lazySet skips the full fence, so other threads may see the new thread only after a later
		// volatile write or CAS.
		this.waiterThreadUpdater.lazySet(waiter, newValue);
	}

	@Override
	public final void setWaiterNext(Waiter waiter, Waiter newValue) {
		this.waiterNextUpdater.lazySet(waiter, newValue);
	}

	// Each CAS retries while the field still holds the expected value
	@Override
	public final boolean casWaiters(Future future, Waiter expect, Waiter update) {
		// The loop returns true on the first successful swap and false once the field holds
		// something else; example: expect A while the field holds B gives false.
		do {
			if (this.waitersUpdater.compareAndSet(future, expect, update)) {
				return true;
			}
		} while (this.waitersUpdater.get(future) == expect);
		return false;
	}

	@Override
	public final boolean casListeners(Future future, Listener expect, Listener update) {
		// Same retry pattern for the listeners field.
		do {
			if (this.listenersUpdater.compareAndSet(future, expect, update)) {
				return true;
			}
		} while (this.listenersUpdater.get(future) == expect);
		return false;
	}

	@Override
	public final boolean casValue(Future future, Object expect, Object update) {
		// expect is compared by reference, so an equal but distinct object counts as a mismatch.
		do {
			if (this.valueUpdater.compareAndSet(future, expect, update)) {
				return true;
			}
		} while (this.valueUpdater.get(future) == expect);
		return false;
	}
}
