/*
 * Subclass of the platform's internal menu builder that adds nothing but a constructor taking the
 * context.
 */
package unnamed;

import android.content.Context;

/** The app's menu model. */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {

    public MenuBuilder(Context context) {
        super(context);
    }
}
