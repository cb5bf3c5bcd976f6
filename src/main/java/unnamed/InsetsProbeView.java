package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** A hidden view in the window's decor that re-applies the edge-to-edge look when the configuration changes, for example on a switch to night mode. */
public final class InsetsProbeView extends View {
   public final EdgeToEdgeRunner runner;

   public InsetsProbeView(EdgeToEdgeRunner runner, Context context) {
      super(context);
      this.runner = runner;
   }

   @Override
   protected void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      this.runner.run();
   }
}
