/*
 * Lists three worker states in order: pending, running, finished.
 */
package com.dorlavia.android.util.widget;

public enum AndroidWorker$Status {
		PENDING, RUNNING, FINISHED
	}
