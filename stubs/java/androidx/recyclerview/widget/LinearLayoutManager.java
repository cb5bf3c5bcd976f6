/** Stand-in for the AndroidX linear placement policy (androidx.recyclerview.widget.LinearLayoutManager), which cannot be had in this build. */
package androidx.recyclerview.widget;

import android.content.Context;

/** Vertical placement of rows. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

   public LinearLayoutManager(Context context) {
   }
}
