/*
 * Looks up the device's last known position by asking the platform location service for each
 * provider in a fixed order and keeping the first fix that is not null. The result, or null,
 * completes a new LocationTask before the task is returned, so the caller gets a task that is
 * already complete.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Gets the device location for the map screen through the platform LocationManager of the shared store's context. */
public final class LocationClient {
   /**
    * Providers are tried in this order and the loop stops at the first fix, so a gps fix wins over
    * a network one even when both exist.
    */
   private static final String[] PROVIDERS = {"gps", "network", "fused", "passive"};

   public FrameBinding startParams;
   public SharedStore store;

   public LocationTask fetchLocation(InlineMarker request) {
      LocationTask task = new LocationTask();
      Location found = null;
      // With no store or no context the manager stays null, no provider is asked, and the task
      // completes with a null location.
      Context context = this.store != null ? this.store.context : null;
      LocationManager manager = context != null
            ? (LocationManager) context.getSystemService(Context.LOCATION_SERVICE) : null;
      if (manager != null) {
         for (String provider : PROVIDERS) {
            try {
               found = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
               found = null;
            }
            if (found != null) {
               break;
            }
         }
      }
      task.setResult(found);
      return task;
   }
}
