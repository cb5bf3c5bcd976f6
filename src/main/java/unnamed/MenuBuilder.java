package unnamed;

import android.content.Context;

/**
 * The app's menu model: the platform's own menu builder, with real menu items whose clicks run
 * their listeners or the menu callback.
 */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {

    public MenuBuilder(Context context) {
        super(context);
    }
}
