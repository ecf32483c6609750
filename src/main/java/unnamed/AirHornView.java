/*
 * Shows an air horn image scaled to fit the view and plays a looping sound while a press lands
 * inside one of two hit rectangles. The sound comes from one of two sources. When selectedId is
 * non-zero, it is the pooled MediaPlayer stored under that resource id. When selectedId is 0 and
 * selectedString is set, it is the rate-controlled player. updateLayout builds the shared
 * ScaleInfo from the off image, and both onDraw and hit testing read it. startPlayback and
 * stopPlayback swap frameBitmap between the on and off images and call invalidate so onDraw
 * repaints. resume rereads the colours on every visibility change.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.airhorn.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AirHornView extends View {

	/**
	 * Both rectangles are in the unscaled bitmap's pixel space, and onTouchEvent maps each touch
	 * back into that space before testing.
	 */
	public static final Rect hornTopRect = new Rect(243, 54, 800, 268);
	public static final Rect hornBottomRect = new Rect(498, 268, 754, 769);
	
	public final SharedPreferences preferences;
	/**
	 * Holds one player per loaded raw resource id; startPlayback and stopPlayback use it only when
	 * selectedId is non-zero.
	 */
	public final SoundPool soundPool;
	/**
	 * Plays the chosen string or recording at a variable rate and is used only when selectedId is
	 * 0; its stopped flag also feeds isPlaying.
	 */
	public final AudioPlayer rateSoundPlayer;
	/**
	 * Set by resume from the "line.color" preference, and used to tint topBitmap in onDraw.
	 */
	public PorterDuffColorFilter colorFilter;
	/**
	 * Built once, and shown by startPlayback in place of playing when a recording path no longer
	 * exists on disk.
	 */
	public final Toast toast;

	/**
	 * Stays null until updateLayout has decoded an off bitmap, and release resets it to null;
	 * onDraw and onTouchEvent skip their work while it is null.
	 */
	public GraphicsUtil.ScaleInfo layout;
	/**
	 * frameBitmap is the image drawn each frame: onBitmap while playing and offBitmap otherwise.
	 * topBitmap is an overlay drawn over it when non-null.
	 */
	public Bitmap onBitmap, offBitmap, frameBitmap, topBitmap;
	public Bitmap[] topBitmaps;

	/**
	 * The setSelect methods keep only one source active: a non-zero id clears the string, and a
	 * string sets the id to 0.
	 */
	public int selectedId;
	public String selectedString, pathFileRecord;

	public static final Random random = new Random();

	public AirHornView(Application app, final SharedPreferences preferences) {
		super(app);
		this.preferences = preferences;
		toast = Toast.makeText(getContext(),
				Strings.get("audio.corrupt", "android-util"),
				Toast.LENGTH_SHORT);
		
		// Preloads the six bundled horn sounds, each keyed by its raw resource id.
		soundPool = new SoundPool(app);
		soundPool.load(R.raw.airhorn);
		soundPool.load(R.raw.airhorn_1);
		soundPool.load(R.raw.airhorn_2);
		soundPool.load(R.raw.airhorn_3);
		soundPool.load(R.raw.airhorn_4);
		soundPool.load(R.raw.airhorn_5);
		
		rateSoundPlayer = new AudioPlayer(app);
	}

	/**
	 * Converts the rate control percentage to a playback rate (0 maps to 0.5).
	 */
	private static float getRate() {
		// The control percentage maps linearly onto a playback rate, for example 50 gives 0.5 *
		// 1.5 + 0.5 = 1.25 and 100 gives 2.0.
		final float percentage = RecordControlView.getRate() / 100.0f;
		return percentage * 1.5f + 0.5f;
	}

	/**
	 * Posted by startPlayback and removed by stopPlayback and at the start of each startPlayback.
	 */
	public final IndexedRunnable playbackTicker = new IndexedRunnable(this, 1);

	public final boolean isPlaying() {
		final SoundPool soundPool = this.soundPool;
		final int selectedId = this.selectedId;
		boolean playing;
		// With the pool disabled, only the rate player can report playing.
		if (soundPool.enabled) {
			final MediaPlayer player = (MediaPlayer) soundPool.players.get(selectedId);
			if (player != null) {
				playing = player.isPlaying();
			} else {
				Log.e(SoundPool.TAG, "Pool is empty for resource " + selectedId);
				playing = false;
			}
		} else {
			playing = false;
		}
		// Either source counts, so a stopped pool player still reads as playing while the rate
		// player is running.
		return playing || !rateSoundPlayer.stopped;
	}

	public final void startPlayback() {
		// Removes any pending tick first, so repeated presses never queue more than one post.
		removeCallbacks(playbackTicker);
		// If a recording path is set but its file is gone while a string source is selected, only
		// the toast appears and the frame stays unchanged.
		if (pathFileRecord != null && !new File(pathFileRecord).exists() && selectedString != null) {
			toast.show();		
		} else {
			if (selectedId != 0) {
				if (soundPool.enabled) {
					final MediaPlayer player = (MediaPlayer) soundPool.players.get(selectedId);
					if (player == null) {
						Log.e(SoundPool.TAG, "Pool is empty for resource " + selectedId);
					} else {
						// Looping keeps the sound going until release. seekTo(0) restarts it from
						// the beginning even when stopPlayback left it paused midway.
						player.setLooping(true);
						final SparseBooleanArray paused = soundPool.paused;
						player.seekTo(0);
						player.start();
						paused.put(selectedId, false);
					}
				}
			} else if (selectedString != null) {
				final float rate = getRate();
				// Starts the rate player only when it is stopped, so a second press during
				// playback does not restart it; the rate is read once at that moment.
				if (rateSoundPlayer.stopped) {
					rateSoundPlayer.stopped = false;
					rateSoundPlayer.play(rate);
				}
			}
			// A zero delay runs the ticker on the next pass of the message loop rather than
			// inline.
			postDelayed(playbackTicker, 0);
			frameBitmap = onBitmap;
			invalidate();
		}
	}
	
	public final void stopPlayback() {
		if (selectedId != 0) {
			if (soundPool.enabled) {
				final MediaPlayer player = (MediaPlayer) soundPool.players.get(selectedId);
				if (player == null) {
					Log.e(SoundPool.TAG, "Pool is empty for resource " + selectedId);
				} else if (player.isPlaying()) {
					// Pauses instead of stopping and marks the id as paused in the pool, so the
					// next startPlayback can seek back and start the same player.
					player.pause();
					soundPool.paused.put(selectedId, true);
				}
			}
		} else if (selectedString != null) {
			rateSoundPlayer.stop();
		}
		removeCallbacks(playbackTicker);
		// Clearing the overlay means an idle horn draws only the off frame.
		topBitmap = null;
		frameBitmap = offBitmap;
		invalidate();
	}

	public final void updateLayout(int viewWidth, int viewHeight) {
		// Recomputes only on the first call or when the size differs, so repeated calls with the
		// same size keep the current frame.
		if (layout == null || viewWidth != layout.viewWidth || viewHeight != layout.viewHeight) {
			if (onBitmap == null) {
				onBitmap = GraphicsUtil.decodeBitmap(getResources(), R.drawable.air_horn_on);
			}
			
			if (offBitmap == null) {
				offBitmap = GraphicsUtil.decodeBitmap(getResources(), R.drawable.air_horn_off);
			}
			
			if (offBitmap != null) {
				// Fit the bitmap into the view, keeping its aspect ratio, and center it
				final float bitmapWidth = offBitmap.getWidth();
				final float bitmapHeight = offBitmap.getHeight();
				// For example, a 1000x800 bitmap in a 500x600 view gives scale min(0.5, 0.75) =
				// 0.5. That yields a 500x400 image offset by (0, 100), which centres it
				// vertically.
				final float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
				final int scaledWidth = (int) (bitmapWidth * scale);
				final int scaledHeight = (int) (bitmapHeight * scale);
				final int offsetX = (viewWidth - scaledWidth) / 2;
				final int offsetY = (viewHeight - scaledHeight) / 2;
				layout = new GraphicsUtil.ScaleInfo((int) bitmapWidth, (int) bitmapHeight, scaledWidth, scaledHeight, viewWidth, viewHeight, offsetX, offsetY, scale);
			}
			
			// The overlay frames are decoded only once and survive relayouts until release clears
			// them.
			if (topBitmaps == null) {
				final int[] topResIds = new int[] { R.drawable.air_horn_top_on_1, R.drawable.air_horn_top_on_2,
						R.drawable.air_horn_top_on_3, R.drawable.air_horn_top_on_4, R.drawable.air_horn_top_on_5,
						R.drawable.air_horn_top_on_6, R.drawable.air_horn_top_on_7 };
				final Resources resources = getResources();
				final Bitmap[] bitmaps = new Bitmap[topResIds.length];
				// Loading stops at the first failure; the remaining entries stay null
				for (int i = 0; i < topResIds.length; i++) {
					try {
						bitmaps[i] = GraphicsUtil.decodeBitmap(resources, topResIds[i]);
					} catch (NullPointerException e) {
						Logger.getLogger(GraphicsUtil.class.getName()).log(Level.INFO, null, e);
						break;
					} catch (OutOfMemoryError e) {
						Logger.getLogger(GraphicsUtil.class.getName()).log(Level.INFO, null, e);
						break;
					}
				}
				topBitmaps = bitmaps;
			}
			// Every relayout resets the drawing to the off frame without an overlay, even if a
			// sound is still playing.
			topBitmap = null;
			
			frameBitmap = offBitmap;
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);		
		// Each size change rebuilds the layout so hit testing and drawing match the new
		// dimensions.
		updateLayout(w, h);
	}
	
	@Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

            	if (layout != null) {
        			final Rect[] hitRects = new Rect[]{hornTopRect, hornBottomRect};
        			final GraphicsUtil.ScaleInfo layout = this.layout;
        			
        			final float screenPressX = event.getX();
        			final float screenPressY = event.getY();
        			
        			for (int i = 0, length = hitRects.length; i < length; i++) {
        				final Rect hitRect = hitRects[i];
        				// Removes the centring offset and divides by scale. With scale 0.5 and
        				// offsetY 100, a touch at (200, 300) maps to bitmap point (400, 400).
        				final int bitmapPressX = (int) ((screenPressX - layout.offsetX) / layout.scale);
        				final int bitmapPressY = (int) ((screenPressY - layout.offsetY) / layout.scale);
        				
        				// The first rectangle that contains the point starts playback; a press
        				// outside both changes nothing.
        				if (hitRect.contains(bitmapPressX, bitmapPressY)) {
        					startPlayback();
        					return true;
        				}
        			}
        		}
                
                // The gesture is still consumed below by returning true, so the matching up or
                // cancel event reaches this view.
                break;
            case MotionEvent.ACTION_UP:
                // Falls through into the cancel case, so lifting the finger both reports the click
                // and stops playback.
                super.performClick();
            case MotionEvent.ACTION_CANCEL:
            	stopPlayback();
                break;
            default:
                // Moves and other actions are consumed with no effect.
                return true;           
        }
        return true;
    }
	
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (layout != null) {
			final GraphicsUtil.ScaleInfo layout = this.layout;
			final Bitmap frameBitmap = this.frameBitmap;
			
			if (frameBitmap != null) {
				final int offsetX = layout.offsetX;
				final int offsetY = layout.offsetY;
				
				// Reuses the shared rect and paint objects to avoid allocating during drawing.
				// Only the right and bottom of srcRect are set, so its left and top keep whatever
				// the shared object holds.
				final RectF destRect = GraphicsUtil.destRect;
				destRect.left = offsetX;
				destRect.top = offsetY;
				destRect.right = offsetX + layout.scaledWidth;
				destRect.bottom = offsetY + layout.scaledHeight;
				
				final Rect srcRect = GraphicsUtil.srcRect;
				final Paint paint = GraphicsUtil.paint;
				
				srcRect.right = frameBitmap.getWidth();
				srcRect.bottom = frameBitmap.getHeight();
				
				canvas.drawBitmap(frameBitmap, srcRect, destRect, paint);
			}	
		}
		
		final Bitmap topBitmap = this.topBitmap;
		if (topBitmap != null) {
			final GraphicsUtil.ScaleInfo layout = this.layout;
			
			if (layout != null) {
				
				final PorterDuffColorFilter colorFilter = this.colorFilter;
				final float offsetX = layout.offsetX;
				final float offsetY = layout.offsetY;
				// The overlay is scaled by the frame's factor and anchored at the frame's top-left
				// offset, not centred on its own size.
				final float destRight = topBitmap.getWidth() * layout.scale + offsetX;
				final float destBottom = topBitmap.getHeight() * layout.scale + offsetY;
				
				final RectF destRect = GraphicsUtil.destRect;
				destRect.left = offsetX;
				destRect.top = offsetY;
				destRect.right = destRight;
				destRect.bottom = destBottom;
				
				final Rect srcRect = GraphicsUtil.srcRect;
				
				// With no filter the overlay draws with the plain paint; otherwise the filter is
				// applied to filterPaint on each draw before use.
				if (colorFilter == null) {
					final Paint paint = GraphicsUtil.paint;
					
					srcRect.right = topBitmap.getWidth();
					srcRect.bottom = topBitmap.getHeight();
					
					canvas.drawBitmap(topBitmap, srcRect, destRect, paint);
				} else {
					final Paint filterPaint = GraphicsUtil.filterPaint;
					
					filterPaint.setColorFilter(colorFilter);
					
					srcRect.right = topBitmap.getWidth();
					srcRect.bottom = topBitmap.getHeight();
					
					canvas.drawBitmap(topBitmap, srcRect, destRect, filterPaint);
				}
				
			}
		}

	}

	

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Relayout happens only if bitmaps were loaded before and the window becomes visible,
		// which reloads images freed by release.
		if (topBitmaps != null) {
			if (visibility == View.VISIBLE) {
				updateLayout(getWidth(), getHeight());
			}
		}
		
		resume();
	}

	/**
	 * Colors are reread on every visibility change, so preference edits show when the view
	 * returns.
	 */
	public final void resume() {
		final SharedPreferences preferences = this.preferences;
		// With no saved preference, the background falls back to white and the line colour to
		// black.
		setBackgroundColor(preferences.getInt("background.color", Color.WHITE));
		
		final int lineColor = preferences.getInt("line.color", Color.BLACK);
		// SRC_ATOP paints the line colour over the overlay's existing pixels while keeping their
		// alpha.
		colorFilter = new PorterDuffColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Stops the sound, then frees the bitmaps and the players; the next layout loads the bitmaps
	 * again.
	 */
	public final void release() {
		// Playback is stopped before the bitmaps and players it uses are freed.
		stopPlayback();
		for (Bitmap bitmap : new Bitmap[] {onBitmap, offBitmap}) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		if (topBitmaps != null) {
			for (Bitmap bitmap : topBitmaps) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
		onBitmap = offBitmap = frameBitmap = null;
		topBitmaps = null;
		layout = null;
		// Iterates over a snapshot of the pool's keys, unloading each one.
		for (Integer resId : new ArrayList<>(soundPool.players.idKeys)) {
			soundPool.unload(resId);
		}
		rateSoundPlayer.stop();
	}

	/**
	 * Stores the path, unloads all six bundled sounds, and hands the path to the rate player.
	 */
	public void setPathFileRecord(String pathFileRecord) {
		this.pathFileRecord=pathFileRecord;
		if(soundPool!=null){
		soundPool.unload(R.raw.airhorn);
		soundPool.unload(R.raw.airhorn_1);
		soundPool.unload(R.raw.airhorn_2);
		soundPool.unload(R.raw.airhorn_3);
		soundPool.unload(R.raw.airhorn_4);
		soundPool.unload(R.raw.airhorn_5);
		rateSoundPlayer.filePath = this.pathFileRecord;
		}
	}
	
	public void setSelectIdRessource(int selectId) {
		// When a sound is playing, it is stopped under the old selection and restarted under the
		// new one. Passing 0 leaves no source selected, so startPlayback then only swaps the
		// frame.
		if(this.isPlaying()){
			this.stopPlayback();
			this.selectedString=null;
			this.selectedId=selectId;
			this.startPlayback();	
		}else{
			this.selectedString=null;
			this.selectedId=selectId;
		}
	}

	public void setSelectStringRessource(String string) {
		if(this.isPlaying()){
			this.stopPlayback();
			// The id is zeroed so both start and stop take the string branch; a null string leaves
			// no source selected.
			this.selectedId=0;
			this.selectedString=string;
			this.startPlayback();	
		}else{
			this.selectedId=0;
			this.selectedString=string;
		}
	}

}
