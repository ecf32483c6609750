/*
 * Loads and caches ad units by kind. loadAd first asks the subclass whether a kind is supported,
 * memoizing that answer per kind until clearSupportCache. It then returns the unit already loaded
 * or creates one through createAd. For an unsupported kind, any earlier unit is destroyed and the
 * callback is told. Helper checks combine SDK level, configured ids and whether a provider's
 * activity class can be loaded. pauseAll, resumeAll and destroyAll pass on to every loaded unit.
 */
package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.util.Log;

import com.dorlavia.android.util.infosapps.InfosDef;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AndroidVersion;
import unnamed.AppConfig;
import unnamed.Logger;

public abstract class AdFactory {

	public static enum Ad {
	    ADMOB, FACEBOOK, AMAZON, DORLAVIA, REGISTER, RATING
	}

	/**
	 * Static, so class lookup results are shared by all factories for the life of the process;
	 * keys are class names, values Booleans.
	 */
	private final static HashMap classAvailability = new HashMap();

	private static boolean isClassAvailable(String className) {
		// The first call for a name runs Class.forName and stores the outcome; later calls return
		// the stored Boolean without trying again.
		Boolean result = (Boolean) classAvailability.get(className);
		if (result == null) {
			try {
				Class.forName(className);
				result = true;
			}
			catch (ClassNotFoundException cnfe) {
				result = false;
				Log.d(AdUnit.TAG, "not supported class : " + className);
			}
			classAvailability.put(className, result);
		}
		return result;
	}

	/**
	 * Per-instance map from Ad kind to the Boolean returned by isAdSupported.
	 */
	private final HashMap supportCache = new HashMap();
	/**
	 * Ad kind to AdUnit. If createAd returned null, the stored null makes the next loadAd call
	 * createAd again.
	 */
	protected final HashMap loadedAds = new HashMap();
	protected final Activity activity;

	public AdFactory(Activity activity) {
		super();
		this.activity = activity;
	}

	protected boolean isAmazonSupported() {

		boolean amazonSupported = false;
		try {
			// Comma-separated country codes; missing or blank means every country is allowed.
			// Example: "US,GB" with a default locale country of "gb" matches, since the comparison
			// ignores case.
			String countriesCsv = com.dorlavia.android.util.infosapps.InfosApps.getString(InfosDef.AMAZON_COUNTRIES);

			if (countriesCsv == null || countriesCsv.trim().length() == 0) {
				amazonSupported = true;
			}
			else {
				String country = Locale.getDefault().getCountry();
				String[] countries = countriesCsv.split(",");
				for (String countrie : countries) {
					if (countrie.equalsIgnoreCase(country)) {
						amazonSupported = true;
						break;
					}
				}
			}
		}
		catch (Throwable e) {
			// Any failure during the lookup is only logged and leaves amazonSupported false.
			Logger.INSTANCE.error(e.getMessage());
		}
		boolean amazonIdExists = false;
		String amazonId = AppConfig.getInstance().getString("amazon.ads.id");
		if (amazonId != null && amazonId.trim().length() > 0) {
			amazonIdExists = true;
		}

		// All four must hold: an allowed country, a non-blank "amazon.ads.id", SDK level 4 or
		// higher, and a loadable Amazon ad activity class.
		return amazonSupported && amazonIdExists && AndroidVersion.sdk >= 4 && isClassAvailable("com.amazon.device.ads.AdActivity");
	}

	protected boolean isAdMobSupported() {
		// Requires SDK level 9 or higher and a loadable Google ads activity class.
		return AndroidVersion.sdk >= 9 && isClassAvailable("com.google.android.gms.ads.AdActivity");
	}

	protected boolean isFacebookSupported() {
		return AndroidVersion.sdk >= 9 && isClassAvailable("com.facebook.ads.InterstitialAdActivity");
	}

	public final AdUnit getAd(Ad id) {
		// Returns only a unit that is already loaded; it never creates one.
		return (AdUnit) loadedAds.get(id);
	}

	public final AdUnit loadAd(Ad adId, AdCallback userCallback) {

		// Check ad support
		Boolean adSupported = (Boolean) supportCache.get(adId);
		// A null Boolean means this kind has not been evaluated since the cache was last cleared.
		if (adSupported == null) {
			adSupported = isAdSupported(adId);
			supportCache.put(adId, adSupported);
		}

		AdUnit adView;
		if (adSupported) {
			// Check if ad already loaded
			adView = (AdUnit) loadedAds.get(adId);
			// If a unit already exists it is returned as is, and this call's userCallback goes
			// unused.
			if (adView == null) {
				// load
				adView = createAd(adId, userCallback);
				loadedAds.put(adId, adView);
			}
		}
		else {
			// not supported

			adView = null;

			// Remove ad if previously loaded
			removeAd(adId);

			// By this point any unit loaded for this kind earlier has been destroyed and removed,
			// which can happen after clearSupportCache changes the answer. The callback is
			// optional.
			if (userCallback != null) {
				userCallback.onAdNotSupported(adId);
			}
		}

		return adView;
	}

	public final void destroyAll() {
		// The raw map is cast to typed entries; its keys are Ad kinds and its values are AdUnits.
		for (Map.Entry<Ad, AdUnit> entry : (Set<Map.Entry<Ad, AdUnit>>) loadedAds.entrySet()) {
			AdUnit adView = entry.getValue();
			if (adView != null) {
				adView.destroy();
			}
		}
		// Cleared after destroying, so the next loadAd builds fresh units.
		loadedAds.clear();
	}

	public final void pauseAll() {
		// Pausing keeps units in the map, so resumeAll can reach them again.
		for (Map.Entry<Ad, AdUnit> entry : (Set<Map.Entry<Ad, AdUnit>>) loadedAds.entrySet()) {
			AdUnit adView = entry.getValue();
			if (adView != null) {
				adView.pause();
			}
		}
	}

	public final void resumeAll() {
		for (Map.Entry<Ad, AdUnit> entry : (Set<Map.Entry<Ad, AdUnit>>) loadedAds.entrySet()) {
			AdUnit adView = entry.getValue();
			if (adView != null) {
				adView.resume();
			}
		}
	}

	public final void removeAd(Ad id) {
		// Removing an id that was never loaded is a no-op; a removed unit is destroyed.
		AdUnit ad = (AdUnit) loadedAds.remove(id);
		if (ad != null) {
			ad.destroy();
		}
	}

	public final void clearSupportCache() {
		// Forces isAdSupported to be asked again on the next loadAd for each kind; the static
		// class lookup cache is not affected.
		supportCache.clear();
	}

	/**
	 * @param ad
	 * @return <code>true</code> if the ad is supported
	 */
	protected abstract boolean isAdSupported(Ad ad);

	/**
	 * @param ad
	 * @param userCallback
	 * @return the ad instance
	 */
	protected abstract AdUnit createAd(Ad ad, AdCallback userCallback);
}
