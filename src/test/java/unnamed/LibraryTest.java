/*
 * Checks a group of small library helpers with one or two calls each. They cover a listener slot
 * that attaches a new listener at once when it is already attached, an element search, a registry
 * of wake-lock tags, numbered thread names, value equality of a topics request, and recognising
 * wrapped precomputed text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library calls of job 14 in the unnamed package.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void listenerSlotAttachesNewListenerWhileAttached() {
        ListenerSlot slot = new ListenerSlot();
        // Marking the slot attached first is what makes setListener attach the listener straight
        // away; the count of 1 shows it happens exactly once.
        slot.attached = true;
        SlotListener listener = new SlotListener();
        slot.setListener(listener);
        assertEquals(1, listener.attachCount);
    }

    @Test
    public void collectionUtilsFindsElement() {
        assertTrue(CollectionUtils.containsElement(Arrays.asList("a", "b"), "b"));
        assertFalse(CollectionUtils.containsElement(Arrays.asList("a", "b"), "c"));
    }

    @Test
    public void wakeLocksRemembersTaggedLock() {
        PowerManager.WakeLock lock = WakeLocks.newWakeLock(RuntimeEnvironment.getApplication(), "sync");
        // The registry keys on the lock object itself and stores the tag with a "WorkManager: "
        // prefix.
        assertEquals("WorkManager: sync", WakeLocks.wakeLocks.get(lock));
    }

    @Test
    public void namedThreadFactoryNumbersThreads() {
        NamedThreadFactory factory = new NamedThreadFactory(true);
        // Numbering starts at 1 and rises by one for each thread made by the same factory.
        assertEquals("WM.task-1", factory.newThread(() -> { }).getName());
        assertEquals("WM.task-2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void getTopicsRequestEqualsByFlag() {
        assertEquals(new GetTopicsRequest(true), new GetTopicsRequest(true));
        // Equal requests must also give equal hash codes, so they act as one key in hash-based
        // collections.
        assertEquals(new GetTopicsRequest(true).hashCode(), new GetTopicsRequest(true).hashCode());
        assertNotEquals(new GetTopicsRequest(true), new GetTopicsRequest(false));
    }

    @Test
    public void precomputedTextMatcherTellsWrappedText() {
        PrecomputedTextMatcher matcher = new PrecomputedTextMatcher(15);
        assertTrue(matcher.isPrecomputed(new PrecomputedTextWrapper("horn")));
        // A plain String holding the same text is not a wrapper, so it is rejected.
        assertFalse(matcher.isPrecomputed("horn"));
    }
}
