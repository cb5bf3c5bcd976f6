package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

/** Checks that the context's theme supplies the seekBarStyle default style that the app's seek bar asks for. */
public final class ThemeEnforcement {
    private static final String TAG = "ThemeEnforcement";

    private ThemeEnforcement() {
    }

    public static void enforceAppTheme(Context context, View view) {
        try {
            TypedValue value = new TypedValue();
            if (!context.getTheme().resolveAttribute(R.attr.seekBarStyle, value, true)) {
                Log.e(TAG, "The theme of " + context + " sets no seekBarStyle, so "
                        + view.getClass().getSimpleName() + " gets no default style from it.");
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not read the theme of " + context, e);
        }
    }
}
