/*
 * Holds the 42 views of the map screen's layout as final fields. The constructor assigns them
 * once, in parameter order, and nothing here changes them afterwards. Two of them are nested
 * bindings rather than plain views: the map's container and the included search bar.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of the map screen's layout (activity_map), found once after inflation. */
public final class MapLayoutBinding {
   /**
    * Top view of the layout, which holds all the other views.
    */
   public final RelativeLayout root;
   public final MaterialButton saveButton;
   public final BottomNavigationView bottomNavigation;
   /**
    * These four text views are kept under plain ordinal names. Nothing in this class says what
    * each one shows.
    */
   public final TextView first;
   public final TextView second;
   public final TextView third;
   public final TextView fourth;
   /**
    * Panel that stands beside the saved list. Its role is shown only by the code that toggles it.
    */
   public final LinearLayout emptyView;
   /**
    * List of saved places; savedCount and sortButton sit near it in the parameter order.
    */
   public final RecyclerView savedList;
   public final MaterialButton sortButton;
   /**
    * A nested FrameBinding rather than a bare view, so reach the container's own views through it.
    */
   public final FrameBinding mapContainer;
   public final LinearLayout pickerPanel;
   public final MaterialButton pickerCancelButton;
   public final MaterialButton pickerConfirmButton;
   public final TextView pickerTitle;
   public final TextView savedCount;
   public final TextView routeDistance;
   public final EditText routeEndText;
   public final MaterialButton routeEndButton;
   public final TextView routeEta;
   public final CheckBox loopCheck;
   /**
    * Toggle group for the route mode. In the wider code, ModeChangeListener reads the checked
    * button as a RouteMode.
    */
   public final MaterialButtonToggleGroup modeToggle;
   public final LinearLayout routeInfoPanel;
   public final TextView routePercent;
   public final TextView routePosition;
   /**
    * Progress bar for a running route, listed together with the percent, position and remaining
    * text views.
    */
   public final LinearProgressIndicator routeProgress;
   public final TextView routeRemaining;
   public final CheckBox followRoadsCheck;
   public final EditText routeSpeedText;
   public final TextView routeSpeedUnit;
   public final EditText routeStartText;
   public final MaterialButton routeStartButton;
   public final TextView routeStatus;
   public final MaterialButton runRouteButton;
   /**
    * A nested ProgressBinding for the included search bar, holding its input and progress views.
    */
   public final ProgressBinding searchBar;
   public final LinearLayout settingsPanel;
   public final MaterialButton startButton;
   public final MaterialButton stopButton;
   public final MaterialButton myLocationButton;
   /**
    * The three page containers. Nothing in this class switches between them.
    */
   public final LinearLayout mapPage;
   public final LinearLayout routePage;
   public final LinearLayout savedPage;

   /**
    * Many parameters share a type: there are 13 TextViews, 10 MaterialButtons and 7 LinearLayouts.
    * Swapping two arguments of the same type still compiles but binds the wrong view, so callers
    * must keep exactly this order.
    */
   public MapLayoutBinding(RelativeLayout root, MaterialButton saveButton, BottomNavigationView bottomNavigation,
         TextView first, TextView second, TextView third, TextView fourth, LinearLayout emptyView,
         RecyclerView savedList, MaterialButton sortButton, FrameBinding mapContainer, LinearLayout pickerPanel,
         MaterialButton pickerCancelButton, MaterialButton pickerConfirmButton, TextView pickerTitle,
         TextView savedCount, TextView routeDistance, EditText routeEndText, MaterialButton routeEndButton,
         TextView routeEta, CheckBox loopCheck, MaterialButtonToggleGroup modeToggle, LinearLayout routeInfoPanel,
         TextView routePercent, TextView routePosition, LinearProgressIndicator routeProgress,
         TextView routeRemaining, CheckBox followRoadsCheck, EditText routeSpeedText, TextView routeSpeedUnit,
         EditText routeStartText, MaterialButton routeStartButton, TextView routeStatus,
         MaterialButton runRouteButton, ProgressBinding searchBar, LinearLayout settingsPanel,
         MaterialButton startButton, MaterialButton stopButton, MaterialButton myLocationButton,
         LinearLayout mapPage, LinearLayout routePage, LinearLayout savedPage) {
      this.root = root;
      this.saveButton = saveButton;
      this.bottomNavigation = bottomNavigation;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.emptyView = emptyView;
      this.savedList = savedList;
      this.sortButton = sortButton;
      this.mapContainer = mapContainer;
      this.pickerPanel = pickerPanel;
      this.pickerCancelButton = pickerCancelButton;
      this.pickerConfirmButton = pickerConfirmButton;
      this.pickerTitle = pickerTitle;
      this.savedCount = savedCount;
      this.routeDistance = routeDistance;
      this.routeEndText = routeEndText;
      this.routeEndButton = routeEndButton;
      this.routeEta = routeEta;
      this.loopCheck = loopCheck;
      this.modeToggle = modeToggle;
      this.routeInfoPanel = routeInfoPanel;
      this.routePercent = routePercent;
      this.routePosition = routePosition;
      this.routeProgress = routeProgress;
      this.routeRemaining = routeRemaining;
      this.followRoadsCheck = followRoadsCheck;
      this.routeSpeedText = routeSpeedText;
      this.routeSpeedUnit = routeSpeedUnit;
      this.routeStartText = routeStartText;
      this.routeStartButton = routeStartButton;
      this.routeStatus = routeStatus;
      this.runRouteButton = runRouteButton;
      this.searchBar = searchBar;
      this.settingsPanel = settingsPanel;
      this.startButton = startButton;
      this.stopButton = stopButton;
      this.myLocationButton = myLocationButton;
      this.mapPage = mapPage;
      this.routePage = routePage;
      this.savedPage = savedPage;
   }
}
