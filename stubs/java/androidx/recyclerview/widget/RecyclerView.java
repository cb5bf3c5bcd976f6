/** Stand-in for the AndroidX list widget (androidx.recyclerview.widget.RecyclerView), which cannot be had in this build. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of rows made by an Adapter, rebuilt on each change. */
public class RecyclerView extends LinearLayout {

   public abstract static class Adapter<VH extends ViewHolder> {
      private final List<RecyclerView> observers = new ArrayList<>();

      public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

      public abstract void onBindViewHolder(VH holder, int position);

      public abstract int getItemCount();

      public final void notifyItemRangeInserted(int positionStart, int itemCount) {
         this.changed();
      }

      public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
         this.changed();
      }

      public final void notifyItemRangeChanged(int positionStart, int itemCount) {
         this.changed();
      }

      private void changed() {
         for (RecyclerView list : new ArrayList<>(this.observers)) {
            list.rebuild();
         }
      }
   }

   public abstract static class ViewHolder {
      public final View itemView;

      public ViewHolder(View itemView) {
         if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
         }
         this.itemView = itemView;
      }
   }

   public abstract static class LayoutManager {
   }

   private Adapter<?> adapter;

   public RecyclerView(Context context) {
      this(context, null);
   }

   public RecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(LinearLayout.VERTICAL);
   }

   /**
    * The layout manager is ignored here, but the library's list needs one to lay out any rows.
    */
   public void setLayoutManager(LayoutManager layoutManager) {
   }

   public void setAdapter(Adapter<?> adapter) {
      if (this.adapter != null) {
         this.adapter.observers.remove(this);
      }
      this.adapter = adapter;
      if (adapter != null) {
         adapter.observers.add(this);
      }
      this.rebuild();
   }

   private void rebuild() {
      this.removeAllViews();
      if (this.adapter != null) {
         this.fill(this.adapter);
      }
   }

   /**
    * Makes and binds a new holder for every item at once, always with view type 0, whereas the
    * library binds only rows in view and reuses holders.
    */
   private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
      int count = adapter.getItemCount();
      for (int i = 0; i < count; i++) {
         VH holder = adapter.onCreateViewHolder(this, 0);
         adapter.onBindViewHolder(holder, i);
         this.addView(holder.itemView);
      }
   }
}
