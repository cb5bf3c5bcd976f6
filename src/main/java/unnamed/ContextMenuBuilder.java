package unnamed;

import android.content.Context;

/** Menu shown in a dialog (see MenuDialogHelper). */
public class ContextMenuBuilder extends MenuBuilder {

    public ContextMenuBuilder(Context context) {
        super(context);
    }
}
