/*
 * Base class for trackers that hold a current state and tell a set of listeners when it changes.
 * Subclasses supply the initial state and the start and stop hooks. setState and removeListener
 * both run under mLock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
  public static final int INIT_MARKER;

  public Object mCurrentState;

  public final Object mLock = new Object();

  public final LinkedHashSet mListeners = new LinkedHashSet<>();

  public final Context mAppContext;

  public final TaskRunner mTaskExecutor;

  static {
    INIT_MARKER = 0;
    WorkLogger.tag("ConstraintTracker");
  }

  public ConstraintTracker(Context paramContext, TaskRunner paramTaskRunner) {
    // Keeps the application context rather than the context passed in.
    this.mAppContext = paramContext.getApplicationContext();
    this.mTaskExecutor = paramTaskRunner;
  }

  public abstract Object getInitialState();

  public final void removeListener(ConstraintListener paramListener) {
    synchronized (this.mLock) {
      // stopTracking runs only when a listener was actually removed and no listeners remain.
      if (this.mListeners.remove(paramListener) && this.mListeners.isEmpty())
        stopTracking(); 
      return;
    } 
  }

  public final void setState(Object paramState) {
    synchronized (this.mLock) {
      // The same object or an equal value is ignored, so listeners only hear real changes.
      if (this.mCurrentState == paramState || (this.mCurrentState != null && this.mCurrentState.equals(paramState)))
        return; 
      this.mCurrentState = paramState;
      // Listeners are copied under the lock and delivered on the executor, so later listener
      // changes do not affect this dispatch. The casts require mTaskExecutor to be a
      // DefaultTaskRunner whose executor is a MainExecutor.
      ArrayList arrayList = new ArrayList<>(this.mListeners);
      ((MainExecutor) ((DefaultTaskRunner) this.mTaskExecutor).executor).execute(new DispatchRunnable(this, arrayList, 3, false));
      return;
    } 
  }

  public abstract void startTracking();

  public abstract void stopTracking();
}
