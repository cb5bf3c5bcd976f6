/*
 * Base activity that ties together model storage, back handling, result delivery and a main-thread
 * coroutine scope. Context listeners run before the framework onCreate. The model store survives
 * configuration changes through the non-configuration instance and is cleared only when the
 * activity is really destroyed. Back presses and activity results go first to the dispatcher and
 * to registered launchers, and fall back to the framework when neither takes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** The activity base the map screen builds on. */
public abstract class CompatActivity extends Activity implements ViewModelOwner {
   public final SavedStateController savedStateController = new SavedStateController(new StateRegistry());
   public final LazyValue defaultFactoryLazy = new LazyValue(new DefaultFactory((byte) 0));
   public final FragmentController fragments = new FragmentController(new FragmentHost(new FragmentRegistry(this)));
   /**
    * The supervisor job keeps one failing child from cancelling the others, and the immediate main
    * dispatcher runs work at once when already on the main thread.
    */
   public final CoroutineScope lifecycleScope =
         CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
   private final List<ContextListener> contextListeners = new ArrayList<>();
   private final BackDispatcher backDispatcher = new BackDispatcher();
   private final Map<Integer, ResultLauncher> launchers = new HashMap<>();
   private ModelStore store;

   public void addContextListener(ContextListener listener) {
      this.contextListeners.add(listener);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Iterates a copy, so a listener that registers another listener during its callback does
      // not disturb the loop.
      for (ContextListener listener : new ArrayList<>(this.contextListeners)) {
         listener.onContextAvailable(this);
      }
      super.onCreate(savedInstanceState);
   }

   @Override
   public Extras getDefaultExtras() {
      Intent intent = this.getIntent();
      return new Extras(this.getApplication(), intent != null ? intent.getExtras() : null);
   }

   @Override
   public ModelStore getStore() {
      // On first access, reuses the store handed over from the previous instance across a
      // configuration change, otherwise starts an empty one.
      if (this.store == null) {
         Object last = this.getLastNonConfigurationInstance();
         this.store = last instanceof ModelStore ? (ModelStore) last : new ModelStore();
      }
      return this.store;
   }

   @Override
   public Object onRetainNonConfigurationInstance() {
      return this.getStore();
   }

   public BackDispatcher getBackDispatcher() {
      return this.backDispatcher;
   }

   @Override
   public void onBackPressed() {
      // The framework default runs only when no enabled callback took the press.
      if (!this.backDispatcher.onBackPressed()) {
         super.onBackPressed();
      }
   }

   public void registerLauncher(ResultLauncher launcher) {
      // A later launcher with the same request code replaces the earlier one.
      this.launchers.put(launcher.requestCode, launcher);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      ResultLauncher launcher = this.launchers.get(requestCode);
      if (launcher != null) {
         launcher.onActivityResult(resultCode, data);
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      ((StateRegistry) this.savedStateController.registry).saveState(outState);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancels every coroutine started in lifecycleScope; the store is kept when the activity is
      // only being recreated for a configuration change.
      CoroutineScopeKt.cancel(this.lifecycleScope, null);
      if (this.store != null && !this.isChangingConfigurations()) {
         this.store.clear();
      }
   }
}
