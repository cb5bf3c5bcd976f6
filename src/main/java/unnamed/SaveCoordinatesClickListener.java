/*
 * Saves a favorite place when the save dialog's positive button is pressed. onClick trims the
 * typed name and passes it, with the captured latitude and longitude, to the main view model's
 * saveFavorite. When the name is blank, the coordinates text is stored as the name instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.text.StringsKt;

/** The save dialog's positive button. */
public final class SaveCoordinatesClickListener implements DialogInterface.OnClickListener {
   public final EditText input;
   public final MainActivityBase activity;
   public final double latitude;
   public final double longitude;
   public final String coordinates;

   public SaveCoordinatesClickListener(EditText input, MainActivityBase activity, double latitude, double longitude, String coordinates) {
      this.input = input;
      this.activity = activity;
      this.latitude = latitude;
      this.longitude = longitude;
      this.coordinates = coordinates;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Trimming first makes a name of only spaces count as empty.
      String name = StringsKt.trim(input.getText().toString()).toString();
      activity.getMainViewModel().saveFavorite(name.isEmpty() ? coordinates : name, latitude, longitude);
   }
}
