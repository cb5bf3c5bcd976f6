/*
 * Extends the base setup on newer SDKs by letting the window draw into display cutouts on the
 * short edges, writing the changed attributes back with setAttributes.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** SDK 28+. */
public class EdgeToEdgeApi28 extends EdgeToEdgeBase {
   @Override
   public void adjustLayout(Window window) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(attributes);
   }
}
