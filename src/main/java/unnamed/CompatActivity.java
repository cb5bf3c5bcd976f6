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

/**
 * The activity base the map screen builds on: saved-state providers, context listeners run before
 * onCreate, a view-model store kept across configuration changes, a back dispatcher, result
 * launchers, a coroutine scope that ends with the activity, and the activity's fragment manager.
 */
public abstract class CompatActivity extends Activity implements ViewModelOwner {
   public final SavedStateController savedStateController = new SavedStateController(new StateRegistry());
   /** Its value is a ModelFactory that builds a view model by its no-argument constructor. */
   public final LazyValue defaultFactoryLazy = new LazyValue(new DefaultFactory((byte) 0));
   public final FragmentController fragments = new FragmentController(new FragmentHost(new FragmentRegistry(this)));
   /** Runs on the main thread; cancelled in onDestroy. */
   public final CoroutineScope lifecycleScope =
         CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
   private final List<ContextListener> contextListeners = new ArrayList<>();
   private final BackDispatcher backDispatcher = new BackDispatcher();
   private final Map<Integer, ResultLauncher> launchers = new HashMap<>();
   private ModelStore store;

   /**
    * The listener runs in onCreate, before the framework's onCreate.
    */
   public void addContextListener(ContextListener listener) {
      this.contextListeners.add(listener);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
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

   /**
    * The store handed over by the previous instance on a configuration change, else a new one.
    */
   @Override
   public ModelStore getStore() {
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

   /**
    * An enabled back callback handles the press; without one the activity goes back as usual.
    */
   @Override
   public void onBackPressed() {
      if (!this.backDispatcher.onBackPressed()) {
         super.onBackPressed();
      }
   }

   public void registerLauncher(ResultLauncher launcher) {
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

   /**
    * Saves each registered provider's bundle under its key.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      ((StateRegistry) this.savedStateController.registry).saveState(outState);
   }

   /**
    * Cancels the scope. The view models are cleared unless a configuration change hands them to
    * the next instance.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      CoroutineScopeKt.cancel(this.lifecycleScope, null);
      if (this.store != null && !this.isChangingConfigurations()) {
         this.store.clear();
      }
   }
}
