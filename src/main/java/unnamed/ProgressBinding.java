/*
 * Keeps the search bar's input and progress views together with a kind byte and a flag, all set
 * once in the constructor.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ProgressBar;

/** Binding of the included search bar. */
public final class ProgressBinding {
   public static final Object EMPTY = new Object();
   /**
    * Stored as Object even though it is built from an EditText, so code that reads it must cast it
    * back.
    */
   public final Object input;
   public final ProgressBar progress;
   public final byte kind;
   public final boolean flag;

   public ProgressBinding(EditText input, ProgressBar progress, byte kind, boolean flag) {
      this.input = input;
      this.progress = progress;
      this.kind = kind;
      this.flag = flag;
   }
}
