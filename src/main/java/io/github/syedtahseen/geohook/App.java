/*
 * Calls Prefs.init with the application object when the process starts, before any activity or
 * service is created.
 */
package io.github.syedtahseen.geohook;

import android.app.Application;

import unnamed.Prefs;

/** The application. */
public class App extends Application {
   @Override
   public void onCreate() {
      super.onCreate();
      Prefs.init(this);
   }
}
