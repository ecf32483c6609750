/*
 * Lists the three ad formats: banner, interstitial and native.
 */
package com.dorlavia.android.util.ads;

public enum Mediation$FORMAT {
		BANNER, INTERSTITIAL, NATIVE
	}
