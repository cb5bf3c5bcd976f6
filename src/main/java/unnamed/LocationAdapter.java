/*
 * Shows saved places in a RecyclerView. Items come from the differ's readOnlyList, and the
 * differ's callback names this adapter, so reported range changes notify it. Rows are built in
 * code, and each row's click, Edit and Delete call an optional callback with that row's entry.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** The saved-places list. */
public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.RowHolder> {
   public final ListDiffer differ;
   /**
    * Each listener may be null; call skips null ones.
    */
   public Function1 clickListener;
   public Function1 editListener;
   public Function1 deleteListener;

   public LocationAdapter() {
      // Kind 0 with this adapter as first makes the callback's range methods notify this adapter.
      this.differ = new ListDiffer(new DispatchCallback(this, null, (byte) 0));
   }

   public FavoriteLocation getItem(int position) {
      // A position outside the list throws IndexOutOfBoundsException.
      return (FavoriteLocation) this.differ.readOnlyList.get(position);
   }

   @Override
   public int getItemCount() {
      return this.differ.readOnlyList.size();
   }

   @Override
   public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      float density = context.getResources().getDisplayMetrics().density;
      // 12 dp in pixels; at density 2.0 that is 24 px sides and 12 px top and bottom.
      int padding = Math.round(12 * density);

      LinearLayout row = new LinearLayout(context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setPadding(padding, padding / 2, padding, padding / 2);
      row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      row.setClickable(true);

      LinearLayout texts = new LinearLayout(context);
      texts.setOrientation(LinearLayout.VERTICAL);
      TextView name = new TextView(context);
      name.setTextSize(16);
      TextView coordinates = new TextView(context);
      coordinates.setTextSize(13);
      texts.addView(name);
      texts.addView(coordinates);
      // Zero width with weight 1 gives the text column the space left over, keeping both buttons
      // at their own width on the right.
      row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

      Button edit = smallButton(context, "Edit");
      Button delete = smallButton(context, "Delete");
      row.addView(edit);
      row.addView(delete);
      return new RowHolder(row, name, coordinates, edit, delete);
   }

   @Override
   public void onBindViewHolder(RowHolder holder, int position) {
      final FavoriteLocation entry = this.getItem(position);
      // A null name shows as empty text.
      holder.name.setText(entry.name != null ? entry.name : "");
      // Coordinates show only when both are present; otherwise the line is empty.
      holder.coordinates.setText(entry.latitude != null && entry.longitude != null
            ? CoordinateFormat.formatCoordinates(entry.latitude, entry.longitude) : "");
      // Each lambda reads the listener field at click time, so a listener set after binding still
      // applies; the entry is fixed at bind time.
      holder.itemView.setOnClickListener(v -> call(this.clickListener, entry));
      holder.edit.setOnClickListener(v -> call(this.editListener, entry));
      holder.delete.setOnClickListener(v -> call(this.deleteListener, entry));
   }

   @SuppressWarnings("unchecked")
   private static void call(Function1 listener, FavoriteLocation entry) {
      if (listener != null) {
         listener.invoke(entry);
      }
   }

   private static Button smallButton(Context context, String text) {
      Button button = new Button(context);
      button.setText(text);
      button.setTextSize(12);
      button.setAllCaps(false);
      // TextView and View keep separate minimum widths; clearing both lets the button shrink to
      // its text.
      button.setMinWidth(0);
      button.setMinimumWidth(0);
      return button;
   }

   /**
    * Keeps the row's views so binding needs no lookups.
    */
   public static final class RowHolder extends RecyclerView.ViewHolder {
      public final TextView name;
      public final TextView coordinates;
      public final Button edit;
      public final Button delete;

      public RowHolder(View row, TextView name, TextView coordinates, Button edit, Button delete) {
         super(row);
         this.name = name;
         this.coordinates = coordinates;
         this.edit = edit;
         this.delete = delete;
      }
   }
}
