/*
 * Turns a DialogBuilder's params into a framework AlertDialog. The title, view and each button are
 * added only when set, and the cancel listener is always passed, even when null.
 */
package unnamed;

import android.app.AlertDialog;

/** Builds the framework alert dialog from a DialogBuilder (not shown yet). */
public final class Dialogs {

    private Dialogs() {
    }

    public static AlertDialog build(DialogBuilder builder) {
        DialogParams p = builder.params;
        AlertDialog.Builder b = new AlertDialog.Builder(p.context);
        if (p.titleId != 0) {
            b.setTitle(p.titleId);
        }
        if (p.view != null) {
            b.setView(p.view);
        }
        // A button whose text id is 0 is skipped even if it has a listener.
        if (p.positiveTextId != 0) {
            b.setPositiveButton(p.positiveTextId, p.positiveListener);
        }
        if (p.negativeTextId != 0) {
            b.setNegativeButton(p.negativeTextId, p.negativeListener);
        }
        b.setOnCancelListener(p.cancelListener);
        return b.create();
    }
}
