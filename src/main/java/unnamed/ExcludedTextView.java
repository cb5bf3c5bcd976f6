/*
 * An EditText with no added behavior; its two constructors let it be created in code or inflated
 * from a layout with attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Editable text field. */
public class ExcludedTextView extends EditText {

    public ExcludedTextView(Context context) {
        super(context);
    }

    public ExcludedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
