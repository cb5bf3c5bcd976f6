/*
 * Launches the map activity under Robolectric with native graphics on a fixed phone-sized screen,
 * prints the visible view tree and writes a PNG screenshot. It asserts nothing, so it only fails
 * if setup, drawing or file writing throws. The print and idName helpers walk the hierarchy and
 * label each view with its class, id name and any text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.github.syedtahseen.geohook.ui.MapActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the Android host would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

   @Test
   public void start() throws Exception {
      // setup() takes the activity through create, start and resume, and idling then runs posted
      // work so layout is complete before drawing.
      MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
      shadowOf(activity.getMainLooper()).idle();
      View root = activity.getWindow().getDecorView();
      print(root, "");
      // The bitmap matches the decor view's size, so the whole window is captured.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      // The path is relative to the working directory, so the PNG lands under its target folder.
      File png = new File("target/screen.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screen: " + png.getAbsolutePath());
   }

   private static void print(View view, String indent) {
      // A view that is not VISIBLE is skipped along with its whole subtree.
      if (view.getVisibility() != View.VISIBLE) {
         return;
      }
      String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
      String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
      System.out.println(indent + view.getClass().getSimpleName() + id + text);
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         // Each level of nesting adds two spaces of indent.
         for (int i = 0; i < group.getChildCount(); i++) {
            print(group.getChildAt(i), indent + "  ");
         }
      }
   }

   private static String idName(View view) {
      try {
         // getResourceEntryName throws for ids with no resource entry, such as generated ids, and
         // the raw number is used instead.
         return view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException e) {
         return String.valueOf(view.getId());
      }
   }
}
