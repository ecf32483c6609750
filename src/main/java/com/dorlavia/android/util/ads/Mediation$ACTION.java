/*
 * Lists three constants naming ad events: show, click and fail.
 */
package com.dorlavia.android.util.ads;

public enum Mediation$ACTION {
		SHOW, CLICK, FAIL
	}
