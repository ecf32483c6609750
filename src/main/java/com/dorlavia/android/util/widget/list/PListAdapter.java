package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorlavia.android.util.widget.AndroidWorker;
import com.dorlavia.android.util.widget.LoadingAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * An adapter that loads its items in the background.
 * 
 * 
 * - PAGINATION:     a single page is loaded and replaces the current items.
 * - ENDLESS:        next page loaded when the end is reached (endless scrolling).
 * - NONE:           a single page is loaded and replaces the current items.
 * 
 */
public abstract class PListAdapter extends ArrayAdapter {

	protected final static Logger logger = Logger.getLogger(PListAdapter.class.getName());

	public static enum Mode {

		NONE, PAGINATION, ENDLESS
	}

	private final static Handler handler = new Handler();

	private View loadingView = null;
	private int loadingPosition = -1; // -1 while no loading view is shown

	private boolean autoPageSize;
	private int pageSize;
	private AtomicBoolean hasMore = new AtomicBoolean(true);
	private int pageIndex = 0; // first page index is 0

	private Mode mode = Mode.NONE;
	private PageLoader loader; // the load whose result is shown; clearAll drops it

	public PListAdapter(Context context) {
		this(context, new ArrayList<Object>());
	}

	private PListAdapter(Context context, List items) {
		// Resource id 0 is never inflated because getView is overridden.
		super(context, 0);
		if (items != null)
			addItems(items);
		reset();
	}
	
	private View resolveView(final Object item, View convertView) {
		if (item == null) {
			if (convertView == null) {
				convertView = new PlaceholderView(getContext());
			} else {
				// A recycled view shown for a null item is hidden, not replaced.
				convertView.setVisibility(View.INVISIBLE);
			}
		} else {
			convertView = getItemView(item);
		}
		return convertView;
	}

	private View getPagedView(int position, View convertView) {
		switch (mode) {
		case PAGINATION:
			if (position == 0 && hasMore.get()) {
				// A load is started only while no loading view exists, so repeated getView calls
				// for the same row do not start a second PageLoader.
				if (loadingView == null) {
					showLoadingView();
					loadingPosition = 0;
					(loader = new PageLoader()).execute(new Void[0]);
				}
				return loadingView;
			}
			break;
		case ENDLESS:
			// The extra row sits at index getItemCount(), so reaching the end of the list triggers
			// the next page.
			if (position == getItemCount() && hasMore.get()) {
				if (loadingView == null) {
					showLoadingView();
					loadingPosition = position;
					(loader = new PageLoader()).execute(new Void[0]);
				}
				return loadingView;
			}
			break;
		case NONE:
			if (position == 0 && hasMore.get()) {
				if (loadingView == null) {
					showLoadingView();
					loadingPosition = 0;
					(loader = new PageLoader()).execute(new Void[0]);
				}
				return loadingView;
			}
			break;
		default:
			break;
		}
		return getItemViewAt(position, convertView);
	}

	private View getItemView(final Object item) {
		return newItemView(item);
	}

	protected static void onLoadFinished() {
	}

	private void reset() {
		pageSize = 50;
		loadingPosition = -1;
		hasMore.set(true);
		// hasMore is already true here, so getCount() includes the extra row: 100 items give 101 /
		// 50 = page 2, and 0 items give 1 / 50 = page 0.
		pageIndex = getCount() / pageSize;
	}

	private void showLoadingView() {
		loadingView = new LoadingView(getContext());
		startLoadingAnimation();
	}

	private void startLoadingAnimation() {
		loadingView.startAnimation(LoadingAnimations.createAnimation());
	}

	/**
	 * Returns the view for the item at the given position, or a hidden placeholder when the position is out of range.
	 */
	protected final View getItemViewAt(final int position, View convertView) {
		// Out-of-range positions, such as the extra row, resolve to a null item and so to a
		// placeholder.
		return resolveView(position >= 0 && position < getItemCount() ? getItem(position) : null, convertView);
	}

	/**
	 * Returns a view for visualizing an item.
	 */
	protected View newItemView(Object item) {
		ItemView itemView = new ItemView(getContext());
		itemView.setItem(item);
		return itemView;
	}

	/**
	 * Loads and returns the items to show.
	 */
	protected abstract List loadData();

	protected abstract void onLoadError(final Throwable throwable, boolean notifyOnError);

	public final void addItems(List items) {
		for (final Object item : items) {
			super.add(item);
		}
	}

	/**
	 * Removes all items and resets the paging state.
	 */
	public void clearAll() {
		pageIndex = 0;
		// Dropping the loading view lets the next getView for the loading row start a fresh load.
		loadingView = null;
		loader = null;
		hasMore.set(true);
		clear();
	}

	///////////////////////////////////////////////////////////////////////////
	// Implementation of list adapter stuff
	///////////////////////////////////////////////////////////////////////////

	public final int getItemCount() {
		return super.getCount();
	}

	@Override
	public int getCount() {
		// While more may load, one extra row is reported beyond the items; that row hosts the
		// loading view (row 0 in PAGINATION and NONE, the last row in ENDLESS).
		if (hasMore.get()) {
			switch (mode) {
			case PAGINATION:
			case ENDLESS:
			case NONE:
				return getItemCount() + 1;
			default:
				break;
			}
		}
		return getItemCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getPagedView(position, convertView);
	}

	///////////////////////////////////////////////////////////////////////////
	// Worker class for loading items
	///////////////////////////////////////////////////////////////////////////

	private final class PageLoader extends AndroidWorker {

		private final boolean notifyOnError = false;

		private List fetchItems() {
			return loadData();
		}

		@Override
		protected final void onWorkDone() {
			// A load started before clearAll no longer belongs to the list.
			if (loader != this) return;
			try {
				List items = (List) getResult();
				if (items != null) {

					if (autoPageSize) {
						int size = items.size();
						// The page size only grows to the largest page seen; it never shrinks.
						if (size > pageSize) {
							pageSize = size;
						}
					}

					// Notification is held off so clear() and each add do not each refresh the
					// list; a single notifyDataSetChanged follows.
					setNotifyOnChange(false);

					switch (mode) {
					case PAGINATION:
					case NONE:
						hasMore.set(false);
						break;
					case ENDLESS:
						pageIndex = pageIndex + 1;
						// A full page means more may follow: with pageSize 50, 50 items keep
						// loading, 30 items stop.
						hasMore.set(items != null && items.size() >= pageSize);
						break;
					default:
						break;
					}

					switch (mode) {
					case PAGINATION:
					case NONE:
						clear();
						break;
					default:
						break;
					}

					addItems(items);

					switch (mode) {
					case PAGINATION:
					case ENDLESS:
					case NONE:
						if (loadingView != null) {
							loadingView.clearAnimation();
							getItemViewAt(loadingPosition, loadingView).refreshDrawableState();
							loadingView.setVisibility(View.INVISIBLE);
							loadingView = null;
						}
						loadingPosition = -1;
						break;
					default:
						break;
					}

					onLoadFinished();

					setNotifyOnChange(true);
					notifyDataSetChanged();

				} else {
					// A null result is treated as the end of the data.
					switch (mode) {
					case PAGINATION:
					case ENDLESS:
					case NONE:
						hasMore.set(false);
						if (loadingView != null) {
							loadingView.clearAnimation();
							getItemViewAt(loadingPosition, loadingView).refreshDrawableState();
							loadingView.setVisibility(View.INVISIBLE);
							loadingView = null;
						}
						loadingPosition = -1;
						break;
					default:
						break;
					}
					onLoadFinished();
					// The extra row is gone, so the list is told of the new count.
					notifyDataSetChanged();
				}
			} catch (Throwable throwable) {
				// Notification may have been turned off before the failure, so it is restored
				// here.
				setNotifyOnChange(true);
				// Clearing hasMore removes the extra row, so no further loads are triggered.
				hasMore.set(false);
				if (loadingView != null) {
					loadingView.clearAnimation();
					loadingView.setVisibility(View.INVISIBLE);
				}
				notifyDataSetInvalidated();
				onLoadError(throwable, notifyOnError);
			}
		}

		@Override
		protected final Object doWork() {
			return fetchItems();
		}
	}

}
