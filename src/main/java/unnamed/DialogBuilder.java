/*
 * Fluent builder that records the title, buttons and cancel listener into a DialogParams, which
 * Dialogs.build later turns into the framework dialog. Each setter returns the builder for
 * chaining.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Collects the parts of an alert dialog. */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setTitle(int titleId) {
        params.titleId = titleId;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveTextId = textId;
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        // The negative button always uses the platform's cancel text; only its listener varies.
        params.negativeTextId = android.R.string.cancel;
        params.negativeListener = listener;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return this;
    }
}
