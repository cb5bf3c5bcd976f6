package io.github.syedtahseen.geohook;

import android.app.Application;

import unnamed.Prefs;

/**
 * The application: sets up the settings store before any activity starts.
 */
public class App extends Application {
   @Override
   public void onCreate() {
      super.onCreate();
      Prefs.init(this);
   }
}
