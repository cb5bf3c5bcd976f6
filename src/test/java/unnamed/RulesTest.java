/*
 * Checks a set of app helpers one at a time against the activity, binding and helpers inherited
 * from AppTest. The helpers cover backup restore checks, the download-progress collector,
 * coordinate parsing, map utility functions, a Gson array adapter, auto-size preset cleanup,
 * main-thread LiveData, animator listeners, a long-press runnable, the menu dialog helper and a
 * tinted seek bar. Suspend functions are driven through runBlocking with an empty coroutine
 * context, so each assertion sees a finished result on the test thread. Tests that post work to
 * the main looper call idle() before asserting on its effects.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

public class RulesTest extends AppTest {

   /**
    * Runs restoreBackup to completion on the calling thread by passing the runBlocking
    * continuation through. The result is null for a rejected file, or the number of places kept.
    */
   private Object restore(String json) throws InterruptedException {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> activity.getMainViewModel().restoreBackup(json, c));
   }

   @Test
   public void restoreRefusesForeignFilesAndDropsBadPlaces() throws InterruptedException {
      // Input that is not JSON, that carries a different app tag, or that has an unsupported
      // version for a known tag is rejected as a whole with null, not partly applied.
      assertNull(restore("not json"));
      assertNull(restore("{\"app\":\"other\",\"version\":1}"));
      assertNull(restore("{\"app\":\"geohook\",\"version\":2}"));
      // Only place "a" counts: "b" has latitude 91, outside the valid -90..90 range, and the bare
      // 7 is not a place object, so both are dropped and 1 is returned.
      assertEquals(1, restore("{\"app\":\"gps_setter\",\"version\":1,\"settings\":{\"route_mode\":\"plane\"},"
            + "\"locations\":[{\"name\":\"a\",\"lat\":1,\"lng\":2},{\"name\":\"b\",\"lat\":91,\"lng\":2},7]}"));
      // The stored route_mode reads "car" afterwards even though the file asked for "plane", so
      // that mode is not taken from the backup.
      assertEquals("car", Prefs.preferences().getString("route_mode", null));
   }

   @Test
   public void downloadProgressTurnsTheBarDeterminate() throws InterruptedException {
      LinearProgressIndicator bar = new LinearProgressIndicator(activity);
      // Starting indeterminate lets the test see whether a progress value switches the bar.
      bar.setIndeterminate(true);
      DownloadDialog dialog = new DownloadDialog(activity);
      DownloadProgressCollector collector = new DownloadProgressCollector(bar, activity, dialog, (byte) 0);
      // A progress of 0 leaves the bar indeterminate, while 40 below makes it determinate at 40.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(new DownloadingProgress(0), c));
      assertTrue(bar.isIndeterminate());
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(new DownloadingProgress(40), c));
      assertFalse(bar.isIndeterminate());
      assertEquals(40, bar.getProgress());
      // DownloadingProgress compares by value, which the collector's callers can rely on for
      // equality checks.
      assertEquals(new DownloadingProgress(40), new DownloadingProgress(40));
   }

   @Test
   public void coordinatesParse() {
      // The text is split at the comma and each side parsed, giving first = 40.7.
      ValuePair p = CoordinateParser.parseCoordinates("40.7, -74.0");
      assertEquals(40.7, (Double) p.first, 0);
      // No range check happens here, so 999, 999 still parses; a wrong part count such as three
      // values gives null.
      assertNotNull(CoordinateParser.parseCoordinates("999, 999"));
      assertNull(CoordinateParser.parseCoordinates("1,2,3"));
      // Formatting and re-parsing the same numbers yields an equal pair, so the two functions
      // round-trip.
      assertEquals(p, CoordinateParser.parseCoordinates(CoordinateFormat.formatCoordinates(40.7, -74.0)));
   }

   @Test
   public void mapsKeepTheirRules() {
      // On a repeated key the later value wins but the key keeps its first position, giving {a=3,
      // b=2}.
      Map m = MapUtilsKt.mapOf(new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3));
      assertEquals("{a=3, b=2}", m.toString());
      // With no pairs the shared empty-map instance is returned, not a new map.
      assertSame(MapsKt.emptyMap(), MapUtilsKt.mapOf());
      // Capacity leaves headroom over the element count (6 → 9, 1 → 2), and a huge count such as 1
      // << 30 saturates at Integer.MAX_VALUE instead of overflowing.
      assertEquals(9, MapUtilsKt.mapCapacity(6));
      assertEquals(2, MapUtilsKt.mapCapacity(1));
      assertEquals(Integer.MAX_VALUE, MapUtilsKt.mapCapacity(1 << 30));
      // getValue tells an absent key, which throws, apart from a key mapped to null, which returns
      // null.
      assertThrows(NoSuchElementException.class, () -> MapUtilsKt.getValue(m, "z"));
      assertNull(MapUtilsKt.getValue(Collections.singletonMap("n", null), "n"));

      // List order is kept in the resulting map.
      assertEquals("{a=1, b=2}", MapUtilsKt.toMap(new ArrayList(List.of(new ValuePair("a", 1), new ValuePair("b", 2)))).toString());
      assertSame(MapsKt.emptyMap(), MapUtilsKt.toMap(new ArrayList()));
      // A single-pair list gives a read-only map, so put throws.
      Map one = MapUtilsKt.toMap(new ArrayList(List.of(new ValuePair("a", 1))));
      assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));

      LinkedHashMap source = new LinkedHashMap(m);
      // A copy of a multi-entry map is mutable and independent, so writing to it leaves the source
      // unchanged.
      Map copy = MapUtilsKt.toMapCopy(source);
      copy.put("c", 4);
      assertEquals("{a=3, b=2}", source.toString());
      // With one entry left, the copy becomes read-only like the single-pair toMap case, and an
      // empty source gives the shared empty map.
      source.remove("a");
      assertThrows(UnsupportedOperationException.class, () -> MapUtilsKt.toMapCopy(source).put("c", 4));
      assertSame(MapsKt.emptyMap(), MapUtilsKt.toMapCopy(new LinkedHashMap()));
   }

   @Test
   public void gsonReadsAndWritesArrays() {
      // Registering the factory routes array types through ArrayTypeAdapter in both directions.
      Gson gson = new GsonBuilder().registerTypeAdapterFactory(ArrayTypeAdapter.FACTORY).create();
      assertEquals("[1,2,3]", gson.toJson(new int[] {1, 2, 3}));
      assertArrayEquals(new int[] {4, 5}, gson.fromJson("[4,5]", int[].class));
      // Null elements survive reading, and Object[] elements are written by their runtime type as
      // a number and a string.
      assertArrayEquals(new String[] {"a", null}, gson.fromJson("[\"a\",null]", String[].class));
      assertEquals("[1,\"a\"]", gson.toJson(new Object[] {1, "a"}));
      // A JSON null maps to a null array and back to the literal "null".
      assertNull(gson.fromJson("null", String[].class));
      assertEquals("null", gson.toJson(null, int[].class));
   }

   @Test
   public void autoSizePresetsAndSupport() {
      // Zeros are removed, duplicates collapsed and the rest sorted: {3, 0, 2, 3} becomes {2, 3}.
      assertArrayEquals(new int[] {2, 3}, AutoSizeTextHelper.cleanupAutoSizePresetSizes(new int[] {3, 0, 2, 3}));
      int[] clean = {5, 4};
      // Input that needs no removal is sorted in place and returned as the same array, so the
      // caller's {5, 4} becomes {4, 5}.
      assertSame(clean, AutoSizeTextHelper.cleanupAutoSizePresetSizes(clean));
      assertArrayEquals(new int[] {4, 5}, clean);
      assertTrue(new AutoSizeTextHelper(new TextView(activity)).isAutoSizeSupported());
      // ExcludedTextView reports no auto-size support, while a plain TextView does.
      assertFalse(new AutoSizeTextHelper(new ExcludedTextView(activity)).isAutoSizeSupported());
   }

   @Test
   public void liveDataKeepsTheNewestPostedValue() throws InterruptedException {
      MainThreadLiveData data = new MainThreadLiveData(5);
      // Both posts come from a background thread, so neither changes the value until the main
      // looper runs.
      Thread poster = new Thread(() -> {
         data.setValueOnMainThread(1);
         data.setValueOnMainThread(2);
      });
      poster.start();
      poster.join();
      // Before idling the initial 5 is still visible; after it only the last posted value, 2, is
      // seen.
      assertEquals(5, data.getValue());
      idle();
      assertEquals(2, data.getValue());
   }

   @Test
   public void animatorsMoveSheetCornersScrollAlphaAndTextScale() {
      ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
      // The fraction is fixed at 0.5 without running the animator, so every listener receives the
      // same value.
      animator.setCurrentFraction(0.5F);
      BottomSheetBehavior sheet = new BottomSheetBehavior();
      sheet.materialShapeDrawable = new SheetDrawable();
      // Variant 0 drives the sheet drawable's interpolation, 1 the scroll thumb's alpha and 2 the
      // label's scale, as the assertions below show.
      MultiAnimatorUpdateListener corners = new MultiAnimatorUpdateListener(sheet, (byte) 0);
      corners.onAnimationUpdate(animator);
      // The first update stores 0.5 and marks both the fill and stroke paths dirty for rebuilding.
      assertEquals(0.5F, sheet.materialShapeDrawable.state.interpolation, 0);
      assertTrue(sheet.materialShapeDrawable.pathDirty && sheet.materialShapeDrawable.strokePathDirty);
      // A second update with an unchanged value leaves pathDirty false, so the path is not rebuilt
      // needlessly.
      sheet.materialShapeDrawable.pathDirty = false;
      corners.onAnimationUpdate(animator);
      assertFalse(sheet.materialShapeDrawable.pathDirty);

      Drawable thumb = new android.graphics.drawable.GradientDrawable();
      new MultiAnimatorUpdateListener(new ScrollIndicator(thumb, new ColorDrawable(), new TextView(activity)), (byte) 1).onAnimationUpdate(animator);
      // Alpha is 0.5 × 255 = 127.5, truncated to 127.
      assertEquals(127, thumb.getAlpha());
      TextView label = new TextView(activity);
      new MultiAnimatorUpdateListener(label, (byte) 2).onAnimationUpdate(animator);
      assertEquals(0.5F, label.getScaleY(), 0);
   }

   @Test
   public void longPressLandsAtTheViewportCentreUnlessCancelled() {
      // A one-slot array lets the lambda record the point it was called with.
      PointF[] pressed = new PointF[1];
      PopupMenuWrapper owner = new PopupMenuWrapper(activity, b.sortButton);
      // The centre of a 1080 × 1920 viewport is (540, 960), the point asserted below.
      owner.host = new ViewportHost(new RectF(0, 0, 1080, 1920));
      owner.helper = (GestureController) (zoomIn, point, now) -> pressed[0] = point;
      // A non-null listener makes it visible whether a run clears it.
      owner.listener = new Object();
      LongPressRunnable cancelled = new LongPressRunnable(owner);
      cancelled.cancelled = true;
      // A cancelled runnable does nothing: no gesture is sent and the listener stays set.
      cancelled.run();
      assertNull(pressed[0]);
      assertNotNull(owner.listener);
      // An uncancelled run sends the gesture at the viewport centre and then clears the listener.
      new LongPressRunnable(owner).run();
      assertEquals(new PointF(540, 960), pressed[0]);
      assertNull(owner.listener);
   }

   @Test
   public void menuDialogPerformsItemsAndClosesWithTheMenu() {
      ContextMenuBuilder menu = new ContextMenuBuilder(activity);
      int[] clicks = new int[1];
      menu.add("Open").setOnMenuItemClickListener(item -> ++clicks[0] > 0);
      MenuDialogHelper helper = new MenuDialogHelper();
      helper.menu = menu;
      helper.menuPresenter = new MenuListPresenter(menu);
      MenuBuilder[] closed = new MenuBuilder[1];
      // The callback records the menu only when onCloseMenu is told to close all menus.
      helper.menuPresenter.callback = new MenuPresenter() {
         @Override
         public void onCloseMenu(MenuBuilder m, boolean all) {
            closed[0] = all ? m : null;
         }

         @Override
         public boolean onSubMenuSelected(MenuBuilder subMenu) {
            return false;
         }
      };
      DownloadDialog dialog = helper.dialog = new DownloadDialog(activity);
      // The helper is the dialog's key and dismiss listener, so key presses and dismissal reach
      // it.
      dialog.setOnKeyListener(helper);
      dialog.setOnDismissListener(helper);
      dialog.show();
      idle();
      // Clicking position 0 performs the first item, which runs its click listener once.
      helper.onClick(dialog, 0);
      assertEquals(1, clicks[0]);

      KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
      KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
      // A menu-key up with no matching down is not consumed.
      assertFalse(helper.onKey(dialog, KeyEvent.KEYCODE_MENU, up));
      // Closing a different menu with all = false leaves the dialog showing.
      helper.onCloseMenu(new ContextMenuBuilder(activity), false);
      assertTrue(dialog.isShowing());
      // A full down/up press of the menu key is consumed and closes the dialog after idling, and
      // the close reaches the presenter callback with all = true for this menu.
      assertTrue(helper.onKey(dialog, KeyEvent.KEYCODE_MENU, down));
      assertTrue(helper.onKey(dialog, KeyEvent.KEYCODE_MENU, up));
      idle();
      assertFalse(dialog.isShowing());
      assertSame(menu, closed[0]);
   }

   @Test
   public void seekBarTakesItsStyleAndTickMarkAndFollowsTheViewsState() {
      // The attribute set supplies the tick mark drawable the delegate should load.
      AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tickMark, "@drawable/chip_background").build();
      TintedSeekBar seekBar = new TintedSeekBar(activity, attrs);
      Drawable tick = seekBar.delegate.tickMark;
      // The view's selected state is passed on to the tick mark drawable's state.
      seekBar.setSelected(true);
      assertTrue(StateSet.stateSetMatches(new int[] {android.R.attr.state_selected}, tick.getState()));

      int[] draws = new int[1];
      // A counting drawable replaces the tick mark so the number of draw calls can be checked.
      seekBar.delegate.tickMark = new ColorDrawable() {
         @Override
         public void draw(Canvas canvas) {
            draws[0]++;
         }
      };
      // A max of 4 gives one tick per step from 0 to 4, which is five draws.
      seekBar.setMax(4);
      seekBar.layout(0, 0, 100, 20);
      seekBar.draw(new Canvas(android.graphics.Bitmap.createBitmap(100, 20, android.graphics.Bitmap.Config.ARGB_8888)));
      assertEquals(5, draws[0]);

      // Building the seek bar with the app's theme logs nothing under ThemeEnforcement, while a
      // plain platform Material theme produces a log entry.
      assertTrue(ShadowLog.getLogsForTag("ThemeEnforcement").isEmpty());
      Resources.Theme bare = activity.getResources().newTheme();
      bare.applyStyle(android.R.style.Theme_Material, true);
      new TintedSeekBar(new ContextThemeWrapper(activity, bare), null);
      assertFalse(ShadowLog.getLogsForTag("ThemeEnforcement").isEmpty());
   }
}
