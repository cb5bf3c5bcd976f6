package unnamed;

import android.content.Context;

/** The app's plain alert dialog (used for the update download and for dialog menus). */
public class DownloadDialog extends android.app.AlertDialog {

    public DownloadDialog(Context context) {
        super(context);
    }
}
