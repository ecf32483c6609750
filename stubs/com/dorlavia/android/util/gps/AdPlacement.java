// Stand-in for the ad and consent SDKs, which cannot be had.
package com.dorlavia.android.util.gps;

/**
 * Stand-in for the ad SDK's placements: the places where the app may ask for an ad.
 */
public enum AdPlacement {
    PREFERENCE_BACK
}
