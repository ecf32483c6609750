/*
 * Launcher activity that uses LoadingActivity's behaviour as is and adds nothing to it.
 */
package com.dorlavia.airhorn.free;

import com.dorlavia.android.util.loading.LoadingActivity;

public class Launcher extends LoadingActivity {
}
