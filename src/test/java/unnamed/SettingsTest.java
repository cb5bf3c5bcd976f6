/*
 * Exercises the settings screen: backup to a document, restore from one, the module status label
 * and the update download. Document picking is simulated by answer, which replies to the
 * activity-for-result request with a content URI; the shadow content resolver maps that URI to an
 * in-memory stream. Download tests point the stored update_url preference at a local file or FIFO
 * and relaunch. Most results are observed through toasts and the saved list, with await covering
 * asynchronous work.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import io.github.syedtahseen.geohook.ui.SettingsFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

   /**
    * Clicks child button of the settings page, takes the request it started and answers it with
    * RESULT_OK and the given URI. Index 0 starts a backup and 1 a restore in these tests.
    */
   private void answer(int button, Uri uri) {
      ViewGroup page = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.settings_container).getView();
      click(page.getChildAt(button));
      Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
      shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
   }

   @Test
   public void backsUpAndRestores() throws Exception {
      b.bottomNavigation.setSelectedItemId(R.id.menu_settings);
      assertTrue(activity.getFragmentManager().findFragmentById(R.id.settings_container) instanceof SettingsFragment);
      // One saved place and map_type 2 give the backup some state to record.
      activity.map.click(new LatLng(5, 6));
      activity.getMainViewModel().saveFavorite("Spot", 5, 6);
      await(() -> b.savedList.getChildCount() == 1);
      Prefs.preferences().edit().putInt("map_type", 2).apply();

      ByteArrayOutputStream file = new ByteArrayOutputStream();
      Uri backup = Uri.parse("content://docs/backup.json");
      shadowOf(activity.getContentResolver()).registerOutputStream(backup, file);
      answer(0, backup);
      await(() -> str(R.string.settings_backup_done).equals(toast()));
      // The written file is JSON with version 1 and the settings stored under "settings".
      JSONObject json = new JSONObject(file.toString("UTF-8"));
      assertEquals(1, json.getInt("version"));
      assertEquals(2, json.getJSONObject("settings").getInt("map_type"));

      // Adding a place and changing map_type after the backup lets the restore show its effect.
      activity.getMainViewModel().saveFavorite("Other", 7, 8);
      await(() -> b.savedList.getChildCount() == 2);
      Prefs.preferences().edit().putInt("map_type", 1).apply();
      Uri restore = Uri.parse("content://docs/restore.json");
      shadowOf(activity.getContentResolver()).registerInputStream(restore, new ByteArrayInputStream(file.toByteArray()));
      answer(1, restore);
      await(() -> "1 place restored".equals(toast()));
      // Restore replaces the places instead of adding to them, bringing the count back to 1, and
      // brings back map_type 2, after which b.second is selected.
      await(() -> b.savedList.getChildCount() == 1);
      assertEquals(2, Prefs.preferences().getInt("map_type", 0));
      assertTrue(b.second.isSelected());

      Uri bad = Uri.parse("content://docs/bad.json");
      // A file tagged for another app is refused with the failure toast.
      shadowOf(activity.getContentResolver()).registerInputStream(bad, new ByteArrayInputStream("{\"app\":\"other\"}".getBytes()));
      answer(1, bad);
      await(() -> str(R.string.settings_backup_restore_fail).equals(toast()));
   }

   @Test
   public void closingTheScreenDuringABackupShowsNoFailure() throws Exception {
      b.bottomNavigation.setSelectedItemId(R.id.menu_settings);
      // writing signals that the backup reached a bulk write, release keeps that write blocked,
      // and closed confirms the stream was closed.
      CountDownLatch writing = new CountDownLatch(1), release = new CountDownLatch(1), closed = new CountDownLatch(1);
      Uri backup = Uri.parse("content://docs/backup.json");
      shadowOf(activity.getContentResolver()).registerOutputStream(backup, new OutputStream() {
         @Override public void write(int b) {}
         // Blocking the bulk write keeps the backup in progress while the activity is torn down.
         @Override public void write(byte[] b, int off, int len) throws IOException {
            writing.countDown();
            try { release.await(); } catch (InterruptedException e) { throw new IOException(e); }
         }
         @Override public void close() { closed.countDown(); }
      });
      answer(0, backup);
      await(() -> writing.getCount() == 0);
      Thread main = Thread.currentThread();
      // Crashes raised on the main thread after destroy are captured instead of failing the run,
      // and the original handler is put back afterwards.
      Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
      List<Throwable> crashes = new ArrayList<>();
      main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
      // The activity is destroyed mid-write before the write is released; the stream must still be
      // closed within 5 s.
      controller.pause().stop().destroy();
      release.countDown();
      assertTrue(closed.await(5, TimeUnit.SECONDS));
      // The sleep and idle let any late callbacks run before checking that nothing crashed and no
      // toast appeared.
      Thread.sleep(200);
      idle();
      main.setUncaughtExceptionHandler(handler);
      assertEquals(List.of(), crashes);
      assertNull(toast());
   }

   @Test
   public void showsTheModuleStatus() {
      idleFor2s();
      assertEquals(str(R.string.xposed_inactive), ((android.widget.TextView) activity.findViewById(R.id.settings_title)).getText().toString());
      // Setting the module field and pausing and resuming makes the screen read the status again
      // and show it as active. The field is reset after idling so later tests see it unset, while
      // the label keeps the text it already read.
      AppSettings.xposedModule = new Object();
      controller.pause().resume();
      idleFor2s();
      AppSettings.xposedModule = null;
      assertEquals(str(R.string.xposed_active), ((android.widget.TextView) activity.findViewById(R.id.settings_title)).getText().toString());
   }

   private static void idleFor2s() {
      // Advances the main looper clock by two seconds and runs the tasks that fall due.
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
   }

   @Test
   public void downloadsTheUpdateWithProgress() throws Exception {
      File apk = File.createTempFile("update", ".apk");
      // A 200,000-byte temp file, reached through a file URI, serves as the update download.
      Files.write(apk.toPath(), new byte[200_000]);
      Prefs.preferences().edit().putString("update_url", apk.toURI().toString()).apply();
      // Launching starts the download in DownloadDialog, which closes when done; one installer
      // session is created and the state returns to DownloadIdle.
      launch();
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog instanceof DownloadDialog);
      await(() -> !dialog.isShowing());
      assertEquals(1, activity.getPackageManager().getPackageInstaller().getAllSessions().size());
      assertSame(DownloadIdle.INSTANCE, activity.getMainViewModel().getDownloadState().getValue());

      // A missing file ends in an error toast, and the dialog is closed.
      Prefs.preferences().edit().putString("update_url", "file:///nonexistent/update.apk").apply();
      launch();
      await(() -> str(2131820603).equals(toast()));
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
   }

   @Test
   public void cancellingTheUpdateStopsTheDownload() throws Exception {
      File pipe = new File(Files.createTempDirectory("update").toFile(), "update.apk");
      // A FIFO makes the download's reads block until the test writes; the test requires mkfifo to
      // exit with 0.
      assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
      Prefs.preferences().edit().putString("update_url", pipe.toURI().toString()).apply();
      launch();
      // Opening the FIFO for writing waits for the download to open it for reading, so the cancel
      // click happens mid-download.
      try (FileOutputStream out = new FileOutputStream(pipe)) {
         out.write(new byte[8192]);
         click(((DownloadDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
         // After cancelling, up to 100 writes of 8 KB give the download side time to close its
         // end; a write with no reader left fails with IOException.
         assertThrows(IOException.class, () -> {
            for (int i = 0; i < 100; i++) {
               out.write(new byte[8192]);
            }
         });
      }
   }
}
