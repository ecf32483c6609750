/*
 * Runs each small handler class against a real or simple collaborator and checks the effect it
 * forwards. The effects are starting an intent, opening the store listing and saving an opt-out,
 * clearing a popup, following started state, playing while a button is held, passing layout values
 * to a callback, and updating a task target. Only the activity is shared between tests, and setUp
 * builds a fresh one before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The handlers of job 13, each invoked with its real collaborator.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume; shadowOf then records the
        // intents it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dialogClickHandlerMode0StartsItsIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The dialog argument is null, so this mode must act without touching the dialog.
        new DialogClickHandler(activity, intent).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogClickHandlerMode1OpensStoreAndSavesOptOut() {
        RatingPrompt.Callback callback = new RatingPrompt.Callback();
        // With a RatingPrompt, a positive click is expected to do three things: start a view
        // intent for this package's market details, save the opt-out flag in the "RatingService"
        // preferences, and mark the callback rated.
        new DialogClickHandler(new RatingPrompt(activity, callback), activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertTrue(activity.getSharedPreferences("RatingService", 0).getBoolean("RATING_OPT_OUT", false));
        assertTrue(callback.rated);
    }

    @Test
    public void popupDismissForwarderClearsControllerPopup() {
        PopupController controller = new PopupController();
        controller.popup = new PopupWindow(activity);
        // Dismissing must drop the controller's reference to the popup.
        new PopupDismissForwarder(controller).onDismiss();
        assertNull(controller.popup);
    }

    @Test
    public void startedStateObserverFollowsStartAndStop() {
        StartedStateHolder holder = new StartedStateHolder();
        StartedStateObserver observer = new StartedStateObserver(holder);
        // This owner's getLifecycle returns null, so the test passes only if the observer acts on
        // the event alone.
        LifecycleOwner owner = () -> null;
        observer.onStateChanged(owner, Lifecycle.Event.ON_START);
        assertTrue(holder.isStarted);
        observer.onStateChanged(owner, Lifecycle.Event.ON_STOP);
        assertFalse(holder.isStarted);
    }

    @Test
    public void buttonControlPlaysWhileHeld() {
        PlaybackController controller = new PlaybackController();
        ButtonControl control = new ButtonControl(controller);
        // Pressing id 2 makes it the playing id, and releasing it sets playingId back to -1.
        control.onPress(2);
        assertEquals(2, controller.playingId);
        control.onRelease(2);
        assertEquals(-1, controller.playingId);
    }

    @Test
    public void activityLayoutRunnableReachesOwnersCallback() {
        TabsCallback callback = new TabsCallback();
        Bundle state = new Bundle();
        // The arguments are activity id 4, then left, top, right and bottom of the bounds, then
        // the saved state; run must hand all three through CallbackStub to the callback.
        new ActivityLayoutRunnable(new CallbackStub(callback), 4, 1, 2, 30, 40, state).run();
        assertEquals(4, callback.activityId);
        assertEquals(new Rect(1, 2, 30, 40), callback.bounds);
        assertEquals(state, callback.state);
    }

    @Test
    public void taskRunnableUpdatesThenCompletes() {
        TaskTarget target = new TaskTarget();
        target.running = true;
        // Mode 0 is expected to clear running without completing; mode 1 then sets completed.
        new TaskRunnable(target, 0).run();
        assertFalse(target.running);
        assertFalse(target.completed);
        new TaskRunnable(target, 1).run();
        assertTrue(target.completed);
    }
}
