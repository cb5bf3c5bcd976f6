/** Stand-in for the platform's geocoding service, which a server answers on a phone. */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {

   @Implementation
   protected static boolean isPresent() {
      // Always true here, whereas on a device it depends on a geocoding backend.
      return true;
   }

   @Implementation
   protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
      String query = locationName.trim().toLowerCase(Locale.ROOT);
      List<Address> found = new ArrayList<>();
      try (BufferedReader in = new BufferedReader(new InputStreamReader(
            ShadowPlaceGeocoder.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
         String line;
         while ((line = in.readLine()) != null && found.size() < maxResults) {
            String[] place = line.split(";");
            // Names match by substring in a bundled list rather than through a backend.
            if (place.length == 4 && !query.isEmpty() && place[0].toLowerCase(Locale.ROOT).contains(query)) {
               Address address = new Address(Locale.US);
               address.setFeatureName(place[0]);
               address.setAddressLine(0, place[1]);
               address.setLatitude(Double.parseDouble(place[2]));
               address.setLongitude(Double.parseDouble(place[3]));
               found.add(address);
            }
         }
      }
      return found;
   }
}
