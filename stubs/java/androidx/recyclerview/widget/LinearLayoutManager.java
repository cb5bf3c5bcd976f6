/*
 * Stand-in for the AndroidX linear placement policy
 * (androidx.recyclerview.widget.LinearLayoutManager), which cannot be had in this build. The
 * RecyclerView stand-in always stacks its rows vertically, so this plain class only names that
 * choice.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/** Vertical placement of rows; the RecyclerView stand-in already lays rows out this way. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

   public LinearLayoutManager(Context context) {
   }
}
