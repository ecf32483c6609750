/*
 * Dialog button handler whose behaviour is set by the constructor used. Mode 0 starts the stored
 * Intent from the given context. Mode 1 logs a rating event, opens the store page for the rating
 * prompt's package, saves RATING_OPT_OUT as true in the RatingService preferences and then calls
 * the prompt's onRated callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
	public final int mode;
	public final Object payload;
	public final Context context;

	public DialogClickHandler( Context context, Intent intent )
	{
		this.mode = 0;
		this.context = context;
		this.payload = intent;
	}

	public DialogClickHandler( RatingPrompt payload, Activity context )
	{
		this.mode = 1;
		this.payload = payload;
		this.context = context;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		switch ( this.mode )
		{
			case 0:
				this.context.startActivity( (Intent) this.payload );
				break;
			// Any mode other than 0 takes this branch, but only the second constructor sets a mode
			// other than 0.
			default:
			{
				Analytics.instance.trackEvent( "rating", "rate" );
				RatingPrompt ratingManager = (RatingPrompt) this.payload;
				Context context = ratingManager.context;
				String packageName = context.getPackageName();
				Activity activity = (Activity) this.context;
				Intent intent = new Intent( Intent.ACTION_VIEW, ColorMatrices.storeUri( activity, packageName ) );
				// Needed when starting from a non-activity context.
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				// If startActivity throws, the opt-out flag is not saved and onRated is not
				// called, because both steps come after it.
				context.startActivity( intent );
				SharedPreferences prefs = context.getSharedPreferences( "RatingService", Context.MODE_PRIVATE );
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean( "RATING_OPT_OUT", true );
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background.
				editor.apply();
				ratingManager.callback.onRated();
			}
		}

	}
}
