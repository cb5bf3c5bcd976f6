/*
 * Click handler that copies the coordinate text to the clipboard, tints the icon green as feedback
 * and schedules revert to run 1.5 seconds later.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

/** The save dialog's copy icon. */
public final class CopyClickListener implements View.OnClickListener {
   public final MainActivityBase activity;
   public final String text;
   public final ImageView icon;
   public final ViewTintHelper revert;

   public CopyClickListener(MainActivityBase activity, String text, ImageView icon, ViewTintHelper revert) {
      this.activity = activity;
      this.text = text;
      this.icon = icon;
      this.revert = revert;
   }

   @Override
   public final void onClick(View v) {
      ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
      clipboard.setPrimaryClip(ClipData.newPlainText("coordinates", text));
      icon.setColorFilter(Color.rgb(46, 125, 50));
      // Removing any pending revert first restarts the 1500 ms delay on repeated taps, so the tint
      // lasts 1.5 s after the last tap, not the first.
      icon.removeCallbacks(revert);
      icon.postDelayed(revert, 1500);
   }
}
