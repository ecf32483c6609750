/*
 * Sets Globals.provider to a new AppHook(1) when the application process starts, after the base
 * onCreate has run.
 */
package com.dorlavia.airhorn;

import android.content.Context;

import unnamed.AppHook;
import unnamed.Globals;

public class Application extends android.app.Application {

  public static final int mode = Context.MODE_PRIVATE;

  @Override
  public final void onCreate() {
    super.onCreate();
    Globals.provider = new AppHook(1);
  }
}
