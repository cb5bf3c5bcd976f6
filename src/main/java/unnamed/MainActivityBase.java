package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import io.github.syedtahseen.geohook.ui.MapActivity;
import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel;
import io.github.syedtahseen.geohook.utils.JoystickService;
import io.github.syedtahseen.geohook.utils.RouteService;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.maplibre.android.MapLibre;
import org.maplibre.android.WellKnownTileServer;

/**
 * Base for the main map screen. The constructor casts `this` to MapActivity, so constructing any
 * other subclass throws ClassCastException.
 */
public abstract class MainActivityBase extends CompatActivity implements ComponentHolder {
   public static final PatternRef coordinatePattern;
   public final LazyValue bindingLazy;
   public double latitude;
   public final Object lock;
   public double longitude;
   public final LazyValue locationClientLazy;
   public boolean routeActive;
   public final LazyValue mapLazy;
   public final MapLoader mapLoader;
   public final LazyValue mapTypeViews;
   public final Map modeIdMap;
   public final ModelLazy viewModelLazy;
   public int currentMapType;
   public final LocationAdapter routeAdapter;
   public SortOrder sortOrder;
   public List routeStart;
   public volatile ComponentManager component;
   public boolean injected;
   public EditText editedField;
   public boolean editingNew;
   public boolean initialized;
   public boolean pendingUpdate;
   public CancellableJob routeJob;
   public ResultLauncher importLauncher;
   public ResultLauncher exportLauncher;

   static {
      // Matches "lat, lon" text: an optional sign, one to three integer digits and an optional
      // fraction, then a comma and any number of spaces. For example "40.7, -74.0" matches. The
      // pattern does not check ranges, so "999, 999" also matches.
      coordinatePattern = new PatternRef("[-+]?\\d{1,3}([.]\\d+)?, *[-+]?\\d{1,3}([.]\\d+)?");
   }

   public MainActivityBase() {
      StateRegistry registry = (StateRegistry) this.savedStateController.registry;
      MapActivity activity = (MapActivity) this;
      // The state provider and context listeners are registered in the constructor so they are in
      // place before onCreate runs.
      registry.registerProvider("androidx:appcompat", new StateProvider(activity));
      this.addContextListener(new ContextListener(activity, (byte) 0));
      this.lock = new Object();
      this.injected = false;
      this.addContextListener(new ContextListener(activity, (byte) 1));
      // Coordinates are kept as floats in Prefs, so a restored value keeps only about 7
      // significant digits.
      this.latitude = Prefs.preferences().getFloat("latitude", 40.7128F);
      this.longitude = Prefs.preferences().getFloat("longitude", -74.006F);
      ActivityProducer factoryProducer = new ActivityProducer(activity, (byte) 0);
      KClassRef modelClass = ClassRefs.of(MainViewModel.class);
      ActivityProducer storeProducer = new ActivityProducer(activity, (byte) 1);
      ActivityProducer extrasProducer = new ActivityProducer(activity, (byte) 2);
      // The view model is created on the first getMainViewModel call. The byte tag on each
      // ActivityProducer picks the producer variant.
      ModelLazy modelLazy = new ModelLazy(0);
      modelLazy.modelClass = modelClass;
      modelLazy.storeProducer = storeProducer;
      modelLazy.factoryProducer = factoryProducer;
      modelLazy.extrasProducer = extrasProducer;
      this.viewModelLazy = modelLazy;
      this.bindingLazy = new LazyValue(new MapActivityFactory(activity, (byte) 0));
      this.mapLazy = new LazyValue(new DefaultFactory((byte) 1));
      this.routeAdapter = new LocationAdapter();
      this.locationClientLazy = new LazyValue(new MapActivityFactory(activity, (byte) 1));
      // Links each route mode to its toggle button id. getSelectedMode looks up in reverse and
      // onCreate looks up forward, so each id must be unique.
      ValuePair[] pairs = new ValuePair[3];
      RouteMode mode = RouteMode.WALK;
      pairs[0] = new ValuePair(mode, R.id.map_mode_walk);
      mode = RouteMode.BIKE;
      pairs[1] = new ValuePair(mode, R.id.map_mode_bike);
      mode = RouteMode.CAR;
      pairs[2] = new ValuePair(mode, R.id.map_mode_car);
      this.modeIdMap = MapUtilsKt.mapOf(pairs);
      this.routeActive = RouteService.running;
      this.mapTypeViews = new LazyValue(new MapActivityFactory(activity, (byte) 2));
      // -1 means no style has been applied yet. onResume skips updateMapType until onCreate has
      // set a real type from 1 to 4.
      this.currentMapType = -1;
      this.routeStart = CollectionsKt.emptyList();
      this.sortOrder = SortOrder.NEWEST;
      this.mapLoader = new MapLoader(activity);
   }

   /**
    * Cancels the running route job if there is one. The info panel is hidden either way.
    */
   public final void clearMapRoute() {
      CancellableJob job = this.routeJob;
      if (job != null) {
         job.cancel(null);
      }

      UiUtils.hideView(7, this.getBinding().routeInfoPanel, false);
   }

   /**
    * Calls super.onCreate, then gets the retained view model under the same "DefaultKey:" + class
    * name key the default provider uses, so the holder outlives configuration changes. Extras are
    * set only while the holder has none. onDestroy clears them, so the next creation sets them
    * again.
    */
   public final void initViewModel(Bundle outState) {
      super.onCreate(outState);
      ComponentManager component = this.getComponent();
      RetainedComponentManager retainedManager = component.retainedManager;
      ViewModelOwner owner = retainedManager.owner;
      MainActivityBase context = retainedManager.context;
      RetainedComponentFactory creationCallback = new RetainedComponentFactory(context, (byte) 0);
      ModelStore store = owner.getStore();
      Extras defaultArgs = owner.getDefaultExtras();
      ModelProvider provider = new ModelProvider(store, creationCallback, defaultArgs);
      KClassRef viewModelClass = ClassRefs.of(RetainedViewModel.class);
      String canonicalName = viewModelClass.qualifiedName();
      if (canonicalName != null) {
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
         RetainedViewModel viewModel = (RetainedViewModel) provider.get(viewModelClass, key);
         SavedStateHolder handle = viewModel.holder;
         component.savedStateHolder = handle;
         if ((Extras) handle.extras == null) {
            Extras extras = component.activity.getDefaultExtras();
            if (handle.fromComponentActivity) {
               handle.extras = extras;
               return;
            }

            InlineMarker.throwState("setExtras should only be called for an Activity that extends ComponentActivity");
         }

         return;
      }

      // Reached only when the class has no qualified name, as with local or anonymous classes.
      InlineMarker.throwArgument("Local and anonymous classes can not be ViewModels");
   }

   public final void updateRouteList() {
      // Maps ordinals to comparators: 0 uses comparator 2, 1 uses 0 and 2 uses 1. Any further
      // SortOrder constant throws.
      int ordinal = this.sortOrder.ordinal();
      List list;
      if (ordinal != 0) {
         if (ordinal == 1) {
            list = CollectionsKt.sortedWith(this.routeStart, new EntryComparator((byte) 0));
         } else if (ordinal == 2) {
            list = CollectionsKt.sortedWith(this.routeStart, new EntryComparator((byte) 1));
         } else {
            throw new NoWhenBranchMatchedException();
         }
      } else {
         list = CollectionsKt.sortedWith(this.routeStart, new EntryComparator((byte) 2));
      }

      ListDiffer differ = this.routeAdapter.differ;
      DispatchCallback updateCallback = differ.updateCallback;
      // The generation increases on every call and is handed to the diff task, which tags each
      // background diff with the call that started it.
      int generation = differ.generation + 1;
      differ.generation = generation;
      List previous = differ.list;
      // If the instance is unchanged, no update is made. The first list is inserted in one step on
      // this thread. Later lists are diffed on the background executor.
      if (list != previous) {
         if (previous == null) {
            differ.list = list;
            List readOnly = Collections.unmodifiableList(list);
            differ.readOnlyList = readOnly;
            updateCallback.onInserted(0, list.size());
            differ.onListChanged();
         } else {
            ((ExecutorService) differ.config.backgroundExecutor).execute(new DiffTask(differ, previous, list, generation));
         }
      }

      TextView countView = this.getBinding().savedCount;
      Resources res = this.getResources();
      int count = list.size();
      Object[] formatArgs = new Object[]{list.size()};
      // The count is both the plural quantity and the format argument.
      String countText = res.getQuantityString(R.plurals.saved_places_count, count, formatArgs);
      countView.setText(countText);
      this.getBinding().emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
   }

   /**
    * Returns the mode whose button id equals the checked id. With no checked button, or an unknown
    * id, it falls back to CAR.
    */
   public final RouteMode getSelectedMode() {
      Iterator iterator = this.modeIdMap.entrySet().iterator();

      Map.Entry match;
      while (true) {
         if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((Number) entry.getValue()).intValue() != this.getBinding().modeToggle.getCheckedButtonId()) {
               continue;
            }

            match = entry;
            break;
         }

         match = null;
         break;
      }

      if (match != null) {
         RouteMode key = (RouteMode) match.getKey();
         if (key != null) {
            return key;
         }
      }

      return RouteMode.CAR;
   }

   public final void showEditDialog(final FavoriteLocation locationEntry) {
      View view = this.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
      EditText nameInput = view.findViewById(R.id.rename_input);
      String name = locationEntry.name;
      nameInput.setText(name);
      int length = nameInput.getText().length();
      // Places the cursor after the prefilled name.
      nameInput.setSelection(length);
      DialogBuilder builder = new DialogBuilder(this);
      builder.setTitle(R.string.edit_name_title);
      DialogParams params = (DialogParams) builder.params;
      params.view = view;
      RenameClickListener listener = new RenameClickListener(nameInput, this, locationEntry);
      builder.setPositiveButton(R.string.action_save, listener);
      // The negative button has no listener, so it only dismisses the dialog.
      builder.setNegativeButton(null);
      Dialogs.build(builder).show();
   }

   /**
    * editingMode is used as the title's string resource id. Switches to the same tab applyRoute
    * selects and raises the picker above its siblings.
    */
   public final void startEditing(EditText field, int editingMode) {
      this.editedField = field;
      this.editingNew = false;
      this.getBinding().pickerTitle.setText(editingMode);
      UiUtils.showView(this.getBinding().pickerPanel, false, null, 7);
      this.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_map);
      this.getBinding().pickerPanel.bringToFront();
   }

   public final void updateMapType() {
      // Stored values are clamped to 1..4. For example, 0 becomes 1 and 9 becomes 4.
      int mapType = RangesKt.coerceIn(Prefs.preferences().getInt("map_type", 1), 1, 4);
      Iterator iterator = ((Map) this.mapTypeViews.getValue()).entrySet().iterator();

      while (true) {
         boolean selected = false;
         if (!iterator.hasNext()) {
            // Every selector view's selected state is refreshed on each call, but the style is
            // reloaded only when the type changed and the map exists.
            if (mapType != this.currentMapType) {
               this.currentMapType = mapType;
               MapActivity activity = (MapActivity) this;
               org.maplibre.android.maps.MapLibreMap map = activity.map;
               if (map != null) {
                  // Types 2, 3 and 4 pick their own style. Type 1 uses the default style.
                  String styleUrl = mapType != 2 ? (mapType != 3 ? (mapType != 4 ? "mapbox://styles/mapbox/streets-v12" : "mapbox://styles/mapbox/satellite-streets-v12") : "mapbox://styles/mapbox/outdoors-v12") : "mapbox://styles/mapbox/satellite-v9";
                  StyleLoadedListener listener = new StyleLoadedListener(activity, (byte) 0);
                  map.setStyle(styleUrl, listener);
               }
            }

            return;
         }

         Map.Entry entry = (Map.Entry) iterator.next();
         int type = ((Number) entry.getKey()).intValue();
         Object value = entry.getValue();
         // Null check: a null view in the map throws here.
         value.getClass();
         TextView view = (TextView) value;
         if (type == mapType) {
            selected = true;
         }

         view.setSelected(selected);
      }
   }

   /**
    * Returns the generated component from the lazily built component manager.
    */
   @Override
   public final Object getState() {
      return this.getComponent().generatedComponent();
   }

   /**
    * Setup order matters. initViewModel runs super.onCreate first. Edge-to-edge is applied before
    * setContentView. MapLibre is initialized before the map fragment is added. Checked exceptions,
    * such as those from getApplicationInfo, are rethrown unwrapped.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      try {
         this.initViewModel(savedInstanceState);
         BarStyle navigationBarStyle = new BarStyle(0, 0, 2, new BarStyleResolver((byte) 10));
         BarStyleResolver statusResolver = new BarStyleResolver((byte) 11);
         BarStyle statusBarStyle = new BarStyle(0, 0, 0, statusResolver);
         View decorView = this.getWindow().getDecorView();
         EdgeToEdgeBase edgeToEdge = AppUtils.edgeToEdgeImpl;
         // The implementation is chosen once per process by SDK level and cached in a static
         // field.
         if (edgeToEdge == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
               edgeToEdge = new EdgeToEdgeApi35();
            } else if (sdk >= Build.VERSION_CODES.R) {
               edgeToEdge = new EdgeToEdgeApi30();
            } else if (sdk >= Build.VERSION_CODES.Q) {
               edgeToEdge = new EdgeToEdgeApi29();
            } else if (sdk >= Build.VERSION_CODES.P) {
               edgeToEdge = new EdgeToEdgeApi28();
            } else {
               edgeToEdge = new EdgeToEdgeBase();
            }

            AppUtils.edgeToEdgeImpl = edgeToEdge;
         }

         EdgeToEdgeRunner runner = new EdgeToEdgeRunner(edgeToEdge, statusBarStyle, navigationBarStyle, this, decorView);
         ViewGroup group = (ViewGroup) decorView;
         int index = 0;
         // Adds a hidden probe view to the decor view unless one tagged with the edge-to-edge implementation is present
         while (true) {
            if (index >= group.getChildCount()) {
               Context context = group.getContext();
               View probe = new InsetsProbeView(runner, context);
               probe.setTag(edgeToEdge);
               probe.setVisibility(View.GONE);
               probe.setWillNotDraw(true);
               group.addView(probe);
               break;
            }

            int next = index + 1;
            View child = group.getChildAt(index);
            // A null child within the child count is treated as an index error.
            if (child == null) {
               throw new IndexOutOfBoundsException();
            }

            if (child.getTag() instanceof EdgeToEdgeBase) {
               break;
            }

            index = next;
         }

         runner.run();
         Window window = this.getWindow();
         edgeToEdge.adjustLayout(window);
         this.setContentView(this.getBinding().root);
         MapActivity activity = (MapActivity) this;
         // The access token is read from the manifest meta-data.
         MapLibre.getInstance(activity,
                 activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData
                 .getString("com.maplibre.AccessToken"), WellKnownTileServer.Mapbox);
         org.maplibre.android.maps.SupportMapFragment mapFragment = new org.maplibre.android.maps.SupportMapFragment();
         FragmentRegistry fragmentManager = ((FragmentHost) activity.fragments.host).fragmentManager;
         FragmentOps transaction = new FragmentOps(fragmentManager);
         transaction.addOperation(R.id.map, mapFragment, null, 2);
         transaction.commitInternal(false, true);
         org.maplibre.android.maps.MapLibreMap map = mapFragment.map;
         // If the fragment already holds a map, the callback runs at once. Otherwise the activity
         // is queued until the map is ready.
         if (map == null) {
            mapFragment.mapReadyCallbacks.add(activity);
         } else {
            activity.onMapReady(map);
         }

         ObservableData xposed = this.getMainViewModel().isXposed();
         ActivityAction xposedAction = new ActivityAction(this, (byte) 0);
         xposed.observe(this, new ObserverAdapter(xposedAction));
         Coroutines.launch(AppUtils.lifecycleScope(this), null, new ActivityCoroutine(this, null, (byte) 1), 3);
         int defaultTab = R.id.menu_map;
         int savedTab;
         if (savedInstanceState != null) {
            savedTab = savedInstanceState.getInt("selected_tab", R.id.menu_map);
         } else {
            savedTab = R.id.menu_map;
         }

         ((FrameLayout) this.getBinding().mapContainer.frame).setOnApplyWindowInsetsListener(new InsetsListener(this));
         LazyValue mapTypes = this.mapTypeViews;
         for (Map.Entry entry : (Set<Map.Entry>) ((Map) mapTypes.getValue()).entrySet()) {
            int type = ((Number) entry.getKey()).intValue();
            Object value = entry.getValue();
            ((TextView) value).setOnClickListener(new MapTypeClickListener(type, this));
         }

         // Runs after the click listeners are set, and moves currentMapType off -1 so onResume can
         // refresh it.
         this.updateMapType();
         this.getBinding().bottomNavigation.setOnItemSelectedListener(new ActivityEventListener(this));
         // A saved tab is restored only if it is one of three accepted ids. Anything else falls
         // back to the default tab.
         this.getBinding().bottomNavigation.setSelectedItemId(savedTab == R.id.menu_settings || savedTab == R.id.menu_saved || savedTab == R.id.menu_route ? savedTab : defaultTab);
         RecyclerView savedList = this.getBinding().savedList;
         savedList.setLayoutManager(new LinearLayoutManager(this));
         LocationAdapter adapter = this.routeAdapter;
         savedList.setAdapter(adapter);
         adapter.clickListener = new ActivityAction(this, (byte) 1);
         adapter.editListener = new ActivityAction(this, (byte) 2);
         adapter.deleteListener = new EntryAction(this, (byte) 0);
         this.getBinding().sortButton.setOnClickListener(new MapActionListener(this, (byte) 3));
         this.getBackDispatcher().addCallback(new BackCallback(this), this);
         Coroutines.launch(AppUtils.lifecycleScope(this), null, new ActivityCoroutine(this, null, (byte) 5), 3);
         TextView startText = this.getBinding().routeStartText;
         String routeStartValue = Prefs.preferences().getString("route_start", "");
         // Missing route preferences fall back to empty text, or to "100" for speed.
         startText.setText(routeStartValue == null ? "" : routeStartValue);
         TextView endText = this.getBinding().routeEndText;
         String routeEndValue = Prefs.preferences().getString("route_end", "");
         endText.setText(routeEndValue != null ? routeEndValue : "");
         TextView speedText = this.getBinding().routeSpeedText;
         String routeSpeed = Prefs.preferences().getString("route_speed", "100");
         speedText.setText(routeSpeed != null ? routeSpeed : "100");
         this.getBinding().followRoadsCheck.setChecked(Prefs.preferences().getBoolean("route_roads", true));
         this.getBinding().loopCheck.setChecked(Prefs.preferences().getBoolean("route_loop", false));
         this.getBinding().routeStartText.addTextChangedListener(new PrefTextWatcher((byte) 0));
         this.getBinding().routeEndText.addTextChangedListener(new PrefTextWatcher((byte) 1));
         this.getBinding().routeSpeedText.addTextChangedListener(new PrefTextWatcher((byte) 2));
         this.getBinding().followRoadsCheck.setOnCheckedChangeListener(new PrefCheckedListener((byte) 0));
         this.getBinding().loopCheck.setOnCheckedChangeListener(new PrefCheckedListener((byte) 1));
         PatternRef selectedMode = new PatternRef();
         String savedMode = Prefs.preferences().getString("route_mode", null);
         selectedMode.value = RouteMode.fromKey(savedMode);
         // The parsed mode must be a key of modeIdMap. The button is checked before the listener
         // below is attached, so restoring the saved mode does not trigger it.
         this.getBinding().modeToggle.check(((Number) MapUtilsKt.getValue(this.modeIdMap, selectedMode.value)).intValue());
         MaterialButtonToggleGroup modeToggle = this.getBinding().modeToggle;
         ModeChangeListener modeListener = new ModeChangeListener(this, selectedMode);
         modeToggle.addOnButtonCheckedListener(modeListener);
         this.getBinding().routeStartButton.setOnClickListener(new MapActionListener(this, (byte) 4));
         this.getBinding().routeEndButton.setOnClickListener(new MapActionListener(this, (byte) 5));
         this.getBinding().pickerConfirmButton.setOnClickListener(new MapActionListener(this, (byte) 6));
         this.getBinding().pickerCancelButton.setOnClickListener(new MapActionListener(this, (byte) 7));
         this.getBinding().runRouteButton.setOnTouchListener(new PressFeedback());
         this.getBinding().runRouteButton.setOnClickListener(new MapActionListener(this, (byte) 8));
         Coroutines.launch(AppUtils.lifecycleScope(this), null, new ActivityCoroutine(this, null, (byte) 3), 3);
         Iterator typeViews = ((Map) mapTypes.getValue()).values().iterator();
         while (typeViews.hasNext()) {
            View typeView = (TextView) typeViews.next();
            typeView.setOnTouchListener(new PressFeedback());
         }

         Iterator buttons = CollectionsKt.listOf(new MaterialButton[]{this.getBinding().saveButton, this.getBinding().myLocationButton, this.getBinding().startButton, this.getBinding().stopButton, this.getBinding().sortButton}).iterator();
         while (buttons.hasNext()) {
            View button = (MaterialButton) buttons.next();
            button.setOnTouchListener(new PressFeedback());
         }

         ((EditText) this.getBinding().searchBar.input).setOnEditorActionListener(new SearchActionListener(this));
         EditText searchInput = (EditText) this.getBinding().searchBar.input;
         searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
         searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
         this.getBinding().saveButton.setOnClickListener(new MapActionListener(this, (byte) 9));
         this.getBinding().myLocationButton.setOnClickListener(new MapActionListener(this, (byte) 0));
         // When the view model reports a running session, stop is shown in place of start.
         if (this.getMainViewModel().isStarted()) {
            this.getBinding().startButton.setVisibility(View.GONE);
            this.getBinding().stopButton.setVisibility(View.VISIBLE);
         }

         this.getBinding().startButton.setOnClickListener(new MapActionListener(this, (byte) 1));
         this.getBinding().stopButton.setOnClickListener(new MapActionListener(this, (byte) 2));
         ObservableData response = this.getMainViewModel().getResponse();
         ActivityAction responseAction = new ActivityAction(this, (byte) 3);
         response.observe(this, new ObserverAdapter(responseAction));
         // The joystick service starts only when the preference is enabled.
         if (Prefs.preferences().getBoolean("joystick_enabled", false)) {
            this.startService(new Intent(this, JoystickService.class));
         }

         // Posted so it runs after the root view is attached and laid out.
         this.getBinding().root.post(new ActivityRunnable(this, (byte) 3));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Drops the extras on the retained holder so it does not keep this activity's defaults after
    * destroy.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHolder holder = this.getComponent().savedStateHolder;
      if (holder != null) {
         holder.extras = null;
      }

   }

   /**
    * Only the first result is checked. That is coarse location, the first one requested. It may be
    * PERMISSION_GRANTED, in which case the location request is retried. The request code is not
    * checked.
    */
   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      permissions.getClass();
      grantResults.getClass();
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         this.requestLocation();
      }

   }

   /**
    * Reapplies the stored map type in case it changed while paused, but not before onCreate's
    * first apply.
    */
   @Override
   public final void onResume() {
      super.onResume();
      this.getMainViewModel().updateXposedState();
      if (this.currentMapType != -1) {
         this.updateMapType();
      }

   }

   /**
    * Saves the selected tab id so onCreate can restore it.
    */
   @Override
   public final void onSaveInstanceState(Bundle outState) {
      outState.getClass();
      super.onSaveInstanceState(outState);
      outState.putInt("selected_tab", this.getBinding().bottomNavigation.getSelectedItemId());
   }

   public final ComponentManager getComponent() {
      // Double-checked locking on `lock`. The volatile field means other threads see the manager
      // only after it is fully built.
      if (this.component == null) {
         Object monitor = this.lock;
         synchronized (monitor) {
            if (this.component == null) {
               this.component = new ComponentManager(this);
            }
         }
      }

      return this.component;
   }

   public final void cancelEditing() {
      this.editedField = null;
      this.editingNew = false;
      UiUtils.hideView(7, this.getBinding().pickerPanel, false);
   }

   public final MapLayoutBinding getBinding() {
      return (MapLayoutBinding) this.bindingLazy.getValue();
   }

   /**
    * Wraps the default factory so view models named in the key map are built through the injected
    * components.
    */
   public final ModelFactory createViewModel() {
      ModelFactory delegate = (ModelFactory) this.defaultFactoryLazy.getValue();
      ActivityComponentImpl entryPoint = (ActivityComponentImpl) UiUtils.entryPoint(FactoryEntryPoint.class, this);
      Map keys = Collections.singletonMap("io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel", Boolean.TRUE);
      ViewModelKeys keySet = new ViewModelKeys(keys);
      DispatchCallback callback = new DispatchCallback(entryPoint.singletonComponent, entryPoint.retainedComponent, (byte) 15);
      return new HiltFactory(keySet, Objects.requireNonNull(delegate), callback);
   }

   public final void requestLocation() {
      List permissions = CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
      // If either permission is missing, both are requested with code 42 and the method returns.
      // onRequestPermissionsResult calls it again once the permission is granted.
      if (!permissions.isEmpty()) {
         Iterator iterator = permissions.iterator();
         while (iterator.hasNext()) {
            if (UiUtils.checkPermission(this, (String) iterator.next()) != PackageManager.PERMISSION_GRANTED) {
               UiUtils.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 42);
               return;
            }
         }
      }

      Object systemService = this.getSystemService("location");
      systemService.getClass();
      LocationManager locationManager = (LocationManager) systemService;
      // With both the GPS and network providers off, shows a message and opens the location
      // settings instead of asking for a fix.
      if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
         String gpsDisabledMessage = this.getString(R.string.gps_disabled);
         gpsDisabledMessage.getClass();
         AppUtils.showToast(this, gpsDisabledMessage);
         Intent gpsSettingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
         this.startActivity(gpsSettingsIntent);
         return;
      }

      Object value = this.locationClientLazy.getValue();
      value.getClass();
      LocationTask lastLocationTask = ((LocationClient) value).fetchLocation(new InlineMarker((byte) 22));
      ActivityEventListener successListener = new ActivityEventListener(this);
      lastLocationTask.getClass();
      MainExecutor executor = TaskThreads.main;
      ListenerEntry entry = new ListenerEntry();
      entry.executor = executor;
      entry.listener = successListener;
      // Dispatches at once when the task is already complete, otherwise queues the listener
      synchronized (lastLocationTask.lock) {
         if (lastLocationTask.complete) {
            boolean complete;
            synchronized (lastLocationTask.lock) {
               complete = lastLocationTask.complete;
            }

            if (complete) {
               entry.execute(new ListenerDispatch(entry, lastLocationTask, (byte) 1));
            }
         } else {
            ((LinkedBlockingQueue) lastLocationTask.pendingListeners).offer(entry);
            // Ties the queued listener to this activity's lifetime.
            LocationTask.attachToActivity(this, entry);
         }
      }
   }

   public final MainViewModel getMainViewModel() {
      return (MainViewModel) this.viewModelLazy.getValue();
   }

   /**
    * Entries missing either coordinate are ignored. Otherwise the coordinates are stored and the
    * tab switched before onMapReady.
    */
   public final void applyRoute(FavoriteLocation locationEntry) {
      Double latitude = locationEntry.latitude;
      if (latitude != null) {
         double lat = latitude;
         Double longitude = locationEntry.longitude;
         if (longitude != null) {
            double lon = longitude;
            this.latitude = lat;
            this.longitude = lon;
            this.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_map);
            this.onMapReady();
         }
      }

   }

   public abstract void onMapReady();

   public abstract void showLocation(double latitude, double longitude);

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
