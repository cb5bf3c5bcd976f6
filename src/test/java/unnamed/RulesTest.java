package unnamed;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

import static org.junit.Assert.*;

public class RulesTest extends AppTest {

   private Object restore(String json) throws InterruptedException {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> activity.getMainViewModel().restoreBackup(json, c));
   }

   @Test
   public void restoreRefusesForeignFilesAndDropsBadPlaces() throws InterruptedException {
      assertNull(restore("not json"));
      assertNull(restore("{\"app\":\"other\",\"version\":1}"));
      assertNull(restore("{\"app\":\"geohook\",\"version\":2}"));
      assertEquals(1, restore("{\"app\":\"gps_setter\",\"version\":1,\"settings\":{\"route_mode\":\"plane\"},"
            + "\"locations\":[{\"name\":\"a\",\"lat\":1,\"lng\":2},{\"name\":\"b\",\"lat\":91,\"lng\":2},7]}"));
      assertEquals("car", Prefs.preferences().getString("route_mode", null));
   }

   @Test
   public void downloadProgressTurnsTheBarDeterminate() throws InterruptedException {
      LinearProgressIndicator bar = new LinearProgressIndicator(activity);
      bar.setIndeterminate(true);
      DownloadDialog dialog = new DownloadDialog(activity);
      DownloadProgressCollector collector = new DownloadProgressCollector(bar, activity, dialog, (byte) 0);
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(new DownloadingProgress(0), c));
      assertTrue(bar.isIndeterminate());
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(new DownloadingProgress(40), c));
      assertFalse(bar.isIndeterminate());
      assertEquals(40, bar.getProgress());
      assertEquals(new DownloadingProgress(40), new DownloadingProgress(40));
   }

   @Test
   public void coordinatesParseAndMapsKeepTheirRules() {
      ValuePair p = ConstsKt.parseCoordinates("40.7, -74.0");
      assertEquals(40.7, (Double) p.first, 0);
      assertNotNull(ConstsKt.parseCoordinates("999, 999"));
      assertNull(ConstsKt.parseCoordinates("1,2,3"));
      assertEquals(p, ConstsKt.parseCoordinates(Flows.formatCoordinates(40.7, -74.0)));
      Map m = MapUtilsKt.mapOf(new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3));
      assertEquals("{a=3, b=2}", m.toString());
      assertSame(MapConstants.EMPTY, MapUtilsKt.mapOf());
      assertEquals(9, MapUtilsKt.mapCapacity(6));
      assertThrows(java.util.NoSuchElementException.class, () -> MapUtilsKt.getValue(m, "z"));
   }

   @Test
   public void gsonArraysAndTextSizes() {
      Gson gson = new GsonBuilder().registerTypeAdapterFactory(ArrayTypeAdapter.FACTORY).create();
      assertEquals("[1,2,3]", gson.toJson(new int[] {1, 2, 3}));
      assertArrayEquals(new int[] {4, 5}, gson.fromJson("[4,5]", int[].class));
      assertNull(gson.fromJson("null", String[].class));
      assertEquals("[1,\"a\"]", gson.toJson(new Object[] {1, "a"}));
      assertArrayEquals(new int[] {2, 3}, AutoSizeTextHelper.cleanupAutoSizePresetSizes(new int[] {3, 0, 2, 3}));
      assertTrue(new AutoSizeTextHelper(new TextView(activity)).isAutoSizeSupported());
      assertFalse(new AutoSizeTextHelper(new ExcludedTextView(activity)).isAutoSizeSupported());
   }

   @Test
   public void liveDataKeepsTheNewestPostedValue() throws InterruptedException {
      MainThreadLiveData data = new MainThreadLiveData(5);
      Thread poster = new Thread(() -> {
         data.setValueOnMainThread(1);
         data.setValueOnMainThread(2);
      });
      poster.start();
      poster.join();
      assertEquals(5, data.getValue());
      idle();
      assertEquals(2, data.getValue());
   }

   @Test
   public void animatorsPopupsAndSeekBarDraw() {
      ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
      animator.setCurrentFraction(0.5F);
      Drawable thumb = new android.graphics.drawable.GradientDrawable();
      new MultiAnimatorUpdateListener(new ScrollIndicator(thumb, new ColorDrawable(), new TextView(activity)), (byte) 1).onAnimationUpdate(animator);
      assertEquals(127, thumb.getAlpha());
      TextView label = new TextView(activity);
      new MultiAnimatorUpdateListener(label, (byte) 2).onAnimationUpdate(animator);
      assertEquals(0.5F, label.getScaleX(), 0);

      PointF[] pressed = new PointF[1];
      PopupMenuWrapper owner = new PopupMenuWrapper(activity, b.sortButton);
      owner.host = new ViewportHost(new RectF(0, 0, 1080, 1920));
      owner.helper = (GestureController) (zoomIn, point, now) -> pressed[0] = point;
      owner.listener = new Object();
      new LongPressRunnable(owner).run();
      assertEquals(new PointF(540, 960), pressed[0]);
      assertNull(owner.listener);

      MenuDialogHelper helper = new MenuDialogHelper();
      helper.menu = new ContextMenuBuilder(activity);
      helper.dialog = new DownloadDialog(activity);
      helper.dialog.show();
      idle();
      KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
      assertTrue(helper.onKey(helper.dialog, KeyEvent.KEYCODE_BACK, down));
      assertTrue(helper.onKey(helper.dialog, KeyEvent.KEYCODE_BACK, KeyEvent.changeAction(down, KeyEvent.ACTION_UP)));
      assertFalse(helper.dialog.isShowing());

      int[] draws = new int[1];
      TintedSeekBar seekBar = new TintedSeekBar(activity, null);
      seekBar.delegate.tickMark = new ColorDrawable() {
         @Override
         public void draw(Canvas canvas) {
            draws[0]++;
         }
      };
      seekBar.setMax(4);
      seekBar.layout(0, 0, 100, 20);
      seekBar.draw(new Canvas(android.graphics.Bitmap.createBitmap(100, 20, android.graphics.Bitmap.Config.ARGB_8888)));
      assertEquals(5, draws[0]);
   }
}
