/*
 * Builds the sound-board panel: six preset sound buttons in one row, and a second row with a
 * seventh button, a speed seek bar and a record button. The constructor first picks a recording
 * folder, copying older recordings into it on API levels below 23, and sets filePath to a WAV file
 * inside it. It then calls refreshRecordState, which creates the AudioRecorder and shows the
 * second row only when storage is mounted and a microphone exists. The speed is stored under
 * pref.sound.speed, where the static getRate reads it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.airhorn.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RecordControlView extends LinearLayout
{
	public static final Logger logger = Logger.getLogger( RecordControlView.class.getName() );
	/**
	 * Static, so every instance shares the preferences passed to the most recently constructed
	 * view; getRate reads this field.
	 */
	public static SharedPreferences prefs;
	public final SeekBar speedSeekBar;
	public final Button recordButton;
	public final ListHolder toggleGroup;
	public final AirHornView pathListener;
	public final LinearLayout controlsRow;
	public AudioRecorder recorder;
	public final Toast notMountedToast;
	public final Toast pathErrorToast;
	/**
	 * Still at its default 0 when the constructor sizes the record button, so 30dp in pixels is
	 * used there.
	 */
	public int minButtonSize;
	/**
	 * Maps a button id to its sound: ids 1 to 6 map to raw resources, and id 7 maps to the
	 * recording's path string once the recorder has been created.
	 */
	public final SparseArray soundIds;
	/**
	 * Stays null when no recording folder could be resolved, and every recording feature is then
	 * disabled.
	 */
	public String filePath = null;

	public RecordControlView( Context context, SharedPreferences prefs, AirHornView pathListener )
	{
		super( context );
		this.soundIds = new SparseArray();
		this.soundIds.put( 1, R.raw.airhorn );
		this.soundIds.put( 2, R.raw.airhorn_1 );
		this.soundIds.put( 3, R.raw.airhorn_2 );
		this.soundIds.put( 4, R.raw.airhorn_3 );
		this.soundIds.put( 5, R.raw.airhorn_4 );
		this.soundIds.put( 6, R.raw.airhorn_5 );

		this.setGravity( Gravity.CENTER );
		RecordControlView.prefs = prefs;
		this.notMountedToast = Toast.makeText( this.getContext(), Strings.get( "sd.not.mounted", "android-util" ), Toast.LENGTH_SHORT );
		this.pathErrorToast = Toast.makeText( this.getContext(), Strings.get( "path.not.created", "android-util" ), Toast.LENGTH_SHORT );
		this.pathListener = pathListener;
		this.toggleGroup = new ListHolder( 15 );
		this.toggleGroup.listener = new IndexedCallback( this, 3 );
		this.recordButton = StyleUtils.createButton( this.getContext() );
		this.recordButton.setGravity( Gravity.CENTER );
		this.recordButton.setBackgroundResource( R.drawable.button_record_off );
		this.recordButton.setOnClickListener( new IndexedClickListener( this, 4 ) );
		this.speedSeekBar = new SeekBar( this.getContext() );
		this.speedSeekBar.setMax( 100 );
		// Progress runs from 0 to 100 and starts at the stored speed, or 33 if none is stored.
		this.speedSeekBar.setProgress( prefs.getInt( "pref.sound.speed", 33 ) );
		// Weight 1 lets the seek bar take the row's spare width.
		this.speedSeekBar.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F ) );
		this.speedSeekBar.setOnSeekBarChangeListener( new SpeedSeekBarListener( this ) );
		int padding = GraphicsUtil.dpToPx( 16 );
		this.speedSeekBar.setPadding( padding, 0, padding, 0 );
		ViewGroup soundPanel = StyleUtils.createLinearLayout( this.getContext(), true );
		LinearLayout controlsRow = StyleUtils.createLinearLayout( this.getContext(), true );
		this.controlsRow = controlsRow;
		ViewGroup.MarginLayoutParams buttonParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		// Half the 6dp gap goes on each side; for example, if dpToPx(6) returns 9, each side gets
		// 4 pixels and two neighbouring buttons end up 8 pixels apart.
		int margin = GraphicsUtil.dpToPx( 6 ) / 2;
		buttonParams.setMargins( margin, margin, margin, margin );
		soundPanel.addView( this.createSoundButton( 1 ), buttonParams );
		soundPanel.addView( this.createSoundButton( 2 ), buttonParams );
		soundPanel.addView( this.createSoundButton( 3 ), buttonParams );
		soundPanel.addView( this.createSoundButton( 4 ), buttonParams );
		soundPanel.addView( this.createSoundButton( 5 ), buttonParams );
		soundPanel.addView( this.createSoundButton( 6 ), buttonParams );
		// Button 7 sits in the controls row, so it is hidden along with the recorder controls when
		// that row is set to GONE.
		controlsRow.addView( this.createSoundButton( 7 ), buttonParams );
		controlsRow.setGravity( Gravity.CENTER );
		int minSize = GraphicsUtil.dpToPx( 30 );
		int buttonSize = Math.max( minSize, this.minButtonSize );
		controlsRow.addView( this.speedSeekBar );
		// The record button is square, each side max(30dp, minButtonSize) in pixels.
		controlsRow.addView( this.recordButton, buttonSize, buttonSize );
		// Each row gets an 8dp bottom margin.
		ViewGroup.MarginLayoutParams rowParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
		rowParams.setMargins( 0, 0, 0, GraphicsUtil.dpToPx( 8 ) );
		// Stacks the sound panel above the controls row.
		LinearLayout content = StyleUtils.createLinearLayout( this.getContext(), false );
		content.setOrientation( LinearLayout.VERTICAL );
		content.addView( soundPanel, rowParams );
		content.addView( controlsRow, rowParams );
		this.addView( content );
		File recordDir;
		// Every branch of this block assigns recordDir exactly once before leaving it, using null
		// when no usable folder exists.
		resolveRecordDir:
		{
			// Below API 23 the app folder is filled from the older shared folder before use; on
			// newer levels the app folder is used directly.
			if ( AndroidVersion.sdk < 23 )
			{
				File externalDir = Environment.getExternalStorageDirectory();
				File copiedDir = context.getExternalFilesDir( null );
				// If either the shared storage or the app folder is unavailable, control reaches
				// the null assignment below the inner block.
				if ( externalDir != null && copiedDir != null )
				{
					{
						// Recordings from the old shared folder are copied once into the app's own folder
						File sourceDir = new File( externalDir, "examplesoft/airhorn/" );

						int sourceCount;
						String[] sourceFiles = sourceDir.list();
						if ( sourceFiles != null )
						{
							sourceCount = sourceFiles.length;
						}
						else
						{
							sourceCount = 0;
						}
						int targetCount;
						String[] targetFiles = copiedDir.list();
						if ( targetFiles != null )
						{
							targetCount = targetFiles.length;
						}
						else
						{
							targetCount = 0;
						}
						// The copy runs only if the old folder exists and has entries and the app
						// folder is empty; for example, one file already in the app folder gives
						// targetCount 1, so the copy is skipped and the app folder is used.
						if ( !sourceDir.exists() || sourceCount <= 0 || targetCount != 0 )
						{
							copiedDir.mkdirs();
							recordDir = copiedDir;
							break resolveRecordDir;
						}
						copiedDir.mkdirs();
						boolean hasFailed = false;
						File[] sourceEntries = sourceDir.listFiles();
						int entryCount = sourceEntries.length;

						for ( int index = 0; index < entryCount; ++index )
						{
							File sourceEntry = sourceEntries[ index ];
							// Subdirectories are skipped; only plain files are copied.
							if ( sourceEntry.isFile() )
							{
								String fileName = sourceEntry.getName();
								File targetEntry = new File( copiedDir, fileName );

								try
								{
									FileUtils.copyFile( sourceEntry, targetEntry );
								}
								catch ( IOException ignored )
								{
									// A failed copy does not stop the loop, so the remaining files
									// are still tried.
									hasFailed = true;
								}
							}
						}

						// Any single failure makes recordDir null; for example, if one of three
						// copies fails, filePath stays null and the controls row ends up hidden.
						if ( ! hasFailed )
						{
							recordDir = copiedDir;
							break resolveRecordDir;
						}
					}

					recordDir = null;
					break resolveRecordDir;
				}

				recordDir = null;
			}
			else
			{
				File primaryDir = context.getExternalFilesDir( null );
				if ( primaryDir != null )
				{
					primaryDir.mkdirs();
					recordDir = primaryDir;
				}
				else
				{
					recordDir = null;
				}
			}
		}

		// With no folder, filePath stays null and refreshRecordState skips the storage and
		// microphone checks.
		if ( recordDir != null )
		{
			File recordFile = new File( recordDir, "airhorn.wav" );
			recordFile.getParentFile().mkdirs();
			this.filePath = recordFile.getAbsolutePath();
		}

		// The record state must be refreshed after filePath is set, because it reads that field;
		// check(1) then selects the first sound.
		this.refreshRecordState();
		this.toggleGroup.check( 1 );
	}

	/**
	 * Returns 33 if no view has stored preferences yet, matching the seek bar's default.
	 */
	public static int getRate()
	{
		return RecordControlView.prefs != null ? RecordControlView.prefs.getInt("pref.sound.speed", 33) : 33;
	}

	/**
	 * Prepares the recorder and shows the record controls only when the storage
	 * is usable and the device has a microphone.
	 */
	public final void refreshRecordState()
	{
		boolean hasMicrophone = false;
		// With a null path, hasMicrophone stays false, so the controls row is hidden and the
		// listener receives null.
		String filePath = this.filePath;
		if ( filePath != null )
		{
			String sdCardState = Environment.getExternalStorageState();
			if ( ! sdCardState.equals( Environment.MEDIA_MOUNTED ) )
			{
				// When storage is not mounted, the user is told and the recorder is not created.
				this.notMountedToast.show();
			}
			else
			{
				File parent = new File( filePath ).getParentFile();
				// The parent folder is created if it is missing; if that fails, a toast is shown
				// and the controls stay hidden.
				if ( ! parent.exists() && ! parent.mkdirs() )
				{
					this.pathErrorToast.show();
				}
				else
				{
					PackageManager packageManager = this.getContext().getPackageManager();
					hasMicrophone = packageManager.hasSystemFeature( PackageManager.FEATURE_MICROPHONE );
					if ( ! hasMicrophone )
					{
						Analytics.instance.onMicrophoneMissing();
					}

					if ( hasMicrophone )
					{
						try
						{
							this.recorder = new AudioRecorder( this,
							                                   this.getContext(),
							                                   this.filePath,
							                                   Strings.get( "rec.text.info.1", "structure" ),
							                                   Strings.get( "rec.text.info.2", "structure" ),
							                                   Strings.get( "rec.text.info.3", "structure" ),
							                                   new TextMatcher[] { new TextMatcher( 15 ) }
			);
							// Sound 7 points at the recording only when the recorder constructor
							// has returned without throwing.
							this.soundIds.put( 7, filePath );
						}
						catch ( Throwable error )
						{
							// A failure here is only logged; hasMicrophone is still true, so the
							// controls row is shown without a recorder.
							logger.log( Level.INFO, "can't initialize mic", error );
						}
					}
				}

			}
		}

		// The listener is told the path on every call, including when it is null.
		this.pathListener.setPathFileRecord( filePath );
		this.controlsRow.setVisibility( hasMicrophone ? View.VISIBLE : View.GONE );
	}

	/**
	 * Restores the stored speed and sound.
	 */
	public final void resume()
	{
		this.speedSeekBar.setProgress( prefs.getInt( "pref.sound.speed", 33 ) );
		// Falls back to sound 1 if no selection was stored.
		this.toggleGroup.check( prefs.getInt( "pref.sound.selected", 1 ) );
	}

	/**
	 * The sound buttons take the line colour.
	 */
	public final void applyPreferences()
	{
		// Black is used when no line colour is stored.
		int lineColor = prefs.getInt( "line.color", Color.BLACK );
		for ( CompoundButton button : this.toggleGroup.buttons )
		{
			button.setTextColor( lineColor );
		}
	}

	/**
	 * The id given becomes both the view id and the key into soundIds.
	 */
	public final SoundButton createSoundButton(int id )
	{
		SoundButton button = new SoundButton(this, this.getContext());
		button.setOnClickListener(new SoundButtonClickListener(this, button));
		button.setId(id);
		button.setBackgroundColor(Color.TRANSPARENT);
		ListHolder group = this.toggleGroup;
		ArrayList<CompoundButton> toggleButtons = group.buttons;
		if (toggleButtons != null) {
			toggleButtons.add(button);
			// The change listener is attached before setChecked(true), so that call already
			// reaches it. If the group has no list, the button is returned without being
			// registered or checked.
			button.setOnCheckedChangeListener( new GroupCheckedListener( group ) );
			button.setChecked(true);
		}

		return button;
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// getHandler returns null while the view is not attached to a window, and nothing is
		// posted then.
		Handler handler = this.getHandler();
		if (handler != null) {
			handler.post(new IndexedRunnable( this,  6));
		}

	}
}
