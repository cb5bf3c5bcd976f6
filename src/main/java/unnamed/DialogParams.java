/*
 * Plain holder of what a DialogBuilder collected; a zero id or a null view means Dialogs.build
 * leaves that part out.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What a DialogBuilder collected. */
public final class DialogParams {
    public final Context context;
    public int titleId;
    public View view;
    public int positiveTextId;
    public DialogInterface.OnClickListener positiveListener;
    public int negativeTextId;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnCancelListener cancelListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
