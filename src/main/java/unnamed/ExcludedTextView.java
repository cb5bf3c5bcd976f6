package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Editable text field. AutoSizeTextHelper reports no auto-size support for it, because text that
 * the user types must keep its size.
 */
public class ExcludedTextView extends EditText {

    public ExcludedTextView(Context context) {
        super(context);
    }

    public ExcludedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
