/*
 * Carries two objects and a kind code for two roles. As a builder, create() requires kind 15 and
 * makes a MainViewModel from first as a FavoriteListImporter. As a list callback, which
 * LocationAdapter builds with itself as first, the on* methods forward item ranges to first as a
 * RecyclerView adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel;

/** Two roles by kind. */
public final class DispatchCallback {
   public final Object first;
   public final Object second;
   public final byte kind;

   public DispatchCallback(Object first, Object second, byte kind) {
      this.first = first;
      this.second = second;
      this.kind = kind;
   }

   public Object create() {
      if (this.kind != 15) {
         throw new IllegalStateException("Not a view-model builder");
      }
      return new MainViewModel((FavoriteListImporter) this.first);
   }

   public void onInserted(int position, int count) {
      ((RecyclerView.Adapter) this.first).notifyItemRangeInserted(position, count);
   }

   public void onRemoved(int position, int count) {
      ((RecyclerView.Adapter) this.first).notifyItemRangeRemoved(position, count);
   }

   /**
    * The payload is dropped, so changed rows rebind in full.
    */
   public void onChanged(int position, int count, Object payload) {
      ((RecyclerView.Adapter) this.first).notifyItemRangeChanged(position, count);
   }
}
