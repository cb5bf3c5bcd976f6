/*
 * On the dialog's button click, trims the typed name and, if any text remains, asks the main view
 * model to rename the entry to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.text.StringsKt;

/** The rename dialog's save button. */
public final class RenameClickListener implements DialogInterface.OnClickListener {
   public final EditText nameInput;
   public final MainActivityBase activity;
   public final FavoriteLocation entry;

   public RenameClickListener(EditText nameInput, MainActivityBase activity, FavoriteLocation entry) {
      this.nameInput = nameInput;
      this.activity = activity;
      this.entry = entry;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Kotlin's trim removes leading and trailing whitespace, so " Home " becomes "Home".
      String name = StringsKt.trim(nameInput.getText().toString()).toString();
      // A name that is empty or only whitespace leaves the entry unchanged.
      if (!name.isEmpty()) {
         activity.getMainViewModel().renameFavorite(entry, name);
      }
   }
}
