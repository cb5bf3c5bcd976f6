package unnamed;

import android.app.Application;
import android.os.Bundle;

/** What a view-model factory gets besides the class. */
public final class Extras {
   public final Application application;
   public final Bundle defaultArgs;

   public Extras(Application application, Bundle defaultArgs) {
      this.application = application;
      this.defaultArgs = defaultArgs;
   }
}
