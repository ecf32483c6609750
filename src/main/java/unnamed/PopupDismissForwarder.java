/*
 * Forwards a popup window's dismissal to its owner's onPopupDismissed and holds nothing but that
 * owner.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener
{
	public final PopupController owner;

	public PopupDismissForwarder( PopupController owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onDismiss()
	{
		this.owner.onPopupDismissed();
	}
}
