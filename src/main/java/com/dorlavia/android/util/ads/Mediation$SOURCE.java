/*
 * Lists five ad source constants, the last of them UNKNOWN.
 */
package com.dorlavia.android.util.ads;

public enum Mediation$SOURCE {
		ADMOB, FACEBOOK, MOPUB, INFOSAPPS, UNKNOWN
	}
