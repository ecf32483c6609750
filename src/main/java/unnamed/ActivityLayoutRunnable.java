/*
 * Holds an activity id, the left, top, right and bottom edges and a Bundle, all fixed at
 * construction, so that a later run() passes them unchanged to owner.callback.onActivityLayout.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityLayoutRunnable implements Runnable
{
	public final CallbackStub owner;
	public final int activityId;
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;
	public final Bundle state;

	public ActivityLayoutRunnable( CallbackStub owner, int activityId, int left, int top, int right, int bottom, Bundle state )
	{
		this.owner = owner;
		this.activityId = activityId;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.state = state;
	}

	@Override
	public final void run()
	{
		this.owner.callback.onActivityLayout( this.activityId, this.left, this.top, this.right, this.bottom, this.state );
	}
}
