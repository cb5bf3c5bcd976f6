/*
 * One click handler shared by several map-screen controls, with the action byte choosing what a
 * click does. The choices are: request the location, start or stop a spoofed position, open the
 * add-point menu, edit route endpoints, apply or cancel an edit, start or stop a route, or enter
 * coordinates in a dialog. Branches read and write shared state on the activity, such as its
 * latitude, longitude, current marker and edited field. Starting and stopping swap the start and
 * stop buttons, and routes are driven by intents sent to RouteService.
 */
package unnamed;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.syedtahseen.geohook.ui.MapActivity;
import io.github.syedtahseen.geohook.utils.RouteService;

import org.maplibre.android.annotations.Marker;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class MapActionListener implements View.OnClickListener {
    public final MainActivityBase activity;
    /**
     * Values 0 to 8 select fixed actions; any other value opens the coordinate-entry dialog.
     */
    public final byte action;
    public MapActionListener(
            MainActivityBase activity,
            byte action
    ) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: activity.requestLocation(); break;
            case 1: {
                // The activity's current coordinates become the spoofed position.
                double lat = activity.latitude;
                double lon = activity.longitude;
                // The view model is marked active with these coordinates before the map is moved
                // and the buttons are swapped.
                activity.getMainViewModel().update(true, lat, lon);
                activity.showLocation(lat, lon);
                activity.onMapReady();
                UiUtils.hideView(5, activity.getBinding().startButton, false);
                UiUtils.showView(activity.getBinding().stopButton, false, null, 5);
                CoroutineScope scope = AppUtils.lifecycleScope(activity);
                Coroutines.launch(
                        scope,
                        null,
                        new LocationNotificationCoroutine(activity, lat, lon, null),
                        3
                );
                AppUtils.showToast(activity, activity.getString(R.string.spoofing_lat_lon));
                break;
            }
            case 2: {
                // A running route is stopped first by sending the stop action to RouteService, so
                // stopping the spoof also ends any route.
                if (RouteService.running) {
                    Intent stopIntent = new Intent(activity, RouteService.class).setAction(RouteService.ACTION_STOP);
                    activity.startService(stopIntent);
                }
                // The view model is marked inactive but keeps the last coordinates.
                activity.getMainViewModel().update(false, activity.latitude, activity.longitude);
                MapActivity act = (MapActivity)activity;
                // The marker is removed from its map only if it is attached to one. The reference
                // is cleared in every case.
                Marker marker = act.currentMarker;
                if (marker != null) {
                    org.maplibre.android.maps.MapLibreMap map = marker.map;
                    if (map != null) {
                        map.removeMarker(marker);
                    }
                }
                act.currentMarker = null;
                UiUtils.hideView(5, activity.getBinding().stopButton, false);
                UiUtils.showView(activity.getBinding().startButton, false, null, 5);
                ((MapHolder)activity.mapLazy.getValue()).getClass();
                // cancelAll removes every notification this app has posted, not only the location
                // one.
                NotificationManager nm = (NotificationManager)activity.getSystemService("notification");
                nm.cancelAll();
                AppUtils.showToast(activity, activity.getString(R.string.spoofing_stopped));
                break;
            }
            case 3: {
                // Builds a popup anchored to the clicked view with three items, ids 1 to 3 in that
                // order. Item clicks go to MenuItemClickListener.
                PopupMenuWrapper popup = new PopupMenuWrapper(activity, v);
                MenuBuilder menu = (MenuBuilder)popup.menu;
                menu.add(0, 1, 0, R.string.map_add_start);
                menu.add(0, 2, 1, R.string.map_add_end);
                menu.add(0, 3, 2, R.string.map_add_coordinates);
                popup.listener = new MenuItemClickListener(activity);
                MenuPopupHelper helper = (MenuPopupHelper)popup.helper;
                // Nothing happens if the popup is already showing. Without an anchor view, the
                // helper fails instead of showing.
                if (!helper.isShowing()) {
                    if (helper.anchorView != null) helper.show(0, 0, false, false);
                    else Failures.fail("MenuPopupHelper cannot be used without an anchor");
                }
            }
            break;
            case 4:
                // Cases 4 and 5 start editing the route start or end field, each with its matching
                // title.
                activity.startEditing(activity.getBinding().routeStartText, R.string.title_start_location);
                break;
            case 5:
                activity.startEditing(activity.getBinding().routeEndText, R.string.title_end_location);
                break;
            case 6: {
                TextView field = activity.editedField;
                if (field != null) {
                    // Applying requires a fresh selection: if editingNew is false or no marker
                    // exists, only a toast is shown and the field stays unchanged.
                    if (!activity.editingNew || ((MapActivity)activity).currentMarker == null) {
                        AppUtils.showToast(activity, activity.getString(R.string.error_select_marker_apply));
                        break;
                    }
                    double previewLat = activity.latitude;
                    double previewLon = activity.longitude;
                    // The field receives the activity's coordinates as formatted text, then
                    // editing ends and the map tab is selected.
                    String text = CoordinateFormat.formatCoordinates(previewLat, previewLon);
                    field.setText(text);
                    activity.cancelEditing();
                    activity.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_map);
                }
                break;
            }
            case 7:
                activity.cancelEditing();
                activity.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_map);
                break;
            case 8: {
                // While a route is running, this button acts as stop, and the rest of the branch
                // is skipped.
                if (RouteService.running) {
                    Intent stopIntent = new Intent(activity, RouteService.class).setAction(RouteService.ACTION_STOP);
                    activity.startService(stopIntent);
                    AppUtils.showToast(activity, activity.getString(R.string.route_stopped));
                    break;
                }
                EditText startInput = activity.getBinding().routeStartText;
                Editable startEditable = startInput.getText();
                String startStr = StringsKt.trim(startEditable.toString()).toString();
                // Both endpoints are parsed from trimmed text, and a null pair counts as invalid
                // at the check below.
                ValuePair start = CoordinateParser.parseCoordinates(startStr);
                EditText endInput = activity.getBinding().routeEndText;
                Editable endEditable = endInput.getText();
                String endStr = StringsKt.trim(endEditable.toString()).toString();
                ValuePair end = CoordinateParser.parseCoordinates(endStr);
                EditText speedInput = activity.getBinding().routeSpeedText;
                Editable speedEditable = speedInput.getText();
                String speedStr_raw = speedEditable.toString();
                String speedStr = StringsKt.trim(speedStr_raw).toString();
                Double speed = null;
                // Only text in a valid number format is parsed
                try {
                    // The format check keeps malformed text away from parseDouble, and the catch
                    // covers anything that passes the check but still fails to parse.
                    if (FloatParsing.matchesDouble(speedStr)) {
                        speed = Double.parseDouble(speedStr);
                    }
                } catch (NumberFormatException ex) {}
                // All three inputs must be present and the speed strictly positive. For example, a
                // speed of "0" or "-5", or an endpoint that cannot be parsed, ends with the
                // invalid-coordinates toast.
                if (start != null && end != null && speed != null && !(speed <= 0.0)) {
                    double speedLocal = speed.doubleValue();
                    boolean followRoads = activity.getBinding().followRoadsCheck.isChecked();
                    boolean loop = activity.getBinding().loopCheck.isChecked();
                    RouteMode mode = activity.getSelectedMode();
                    // Endpoints, the speed in km/h, both checkbox flags and the mode key are
                    // passed as extras to a foreground service start.
                    Intent intent = (new Intent(activity, RouteService.class)).putExtra("start_lat", ((Number)start.first).doubleValue()).putExtra("start_lon", ((Number)start.second).doubleValue()).putExtra("end_lat", ((Number)end.first).doubleValue()).putExtra("end_lon", ((Number)end.second).doubleValue()).putExtra("speed_kmh", speedLocal).putExtra("follow_roads", followRoads).putExtra("loop", loop).putExtra("mode", mode.key);
                    activity.startForegroundService(intent);
                    // The activity position jumps to the route start and routeActive is set, so
                    // the map shows the start point.
                    activity.latitude = ((Number)start.first).doubleValue();
                    activity.longitude = ((Number)start.second).doubleValue();
                    activity.routeActive = true;
                    activity.showLocation(activity.latitude, activity.longitude);
                    activity.onMapReady();
                    // The panels are switched at once, without the
                    // animation used in the other branches.
                    activity.getBinding().startButton.setVisibility(View.GONE);
                    activity.getBinding().stopButton.setVisibility(View.VISIBLE);
                    AppUtils.showToast(activity, activity.getString(R.string.route_started));
                    break;
                }
                AppUtils.showToast(activity, activity.getString(R.string.edit_invalid_coords));
                break;
            }
            default: {
                MainActivityBase act = activity;
                // The coordinate dialog opens only when a marker is selected; otherwise a toast
                // asks for one.
                if (((MapActivity)act).currentMarker == null) {
                    AppUtils.showToast(act, act.getString(R.string.error_select_marker));
                } else {
                    double actLat = act.latitude;
                    double actLon = act.longitude;
                    String initialText = CoordinateFormat.formatCoordinates(actLat, actLon);
                    LayoutInflater inflater = act.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_input, null);
                    EditText input = dialogView.findViewById(R.id.input);
                    TextView dstMarquee = dialogView.findViewById(R.id.input_text);
                    dstMarquee.setText(initialText);
                    ImageView copyIcon = dialogView.findViewById(R.id.copy_icon);
                    // The copy icon's listener receives the same formatted text that the dialog
                    // displays.
                    ViewTintHelper tintMode = new ViewTintHelper(copyIcon, (byte)2);
                    copyIcon.setOnClickListener(new CopyClickListener(act, initialText, copyIcon, tintMode));
                    DialogBuilder builder = new DialogBuilder(act);
                    builder.setTitle(R.string.enter_coords);
                    ((DialogParams)builder.params).view = dialogView;
                    // The positive button's listener receives the input field, the activity, the
                    // coordinates and the initial text. The cancel listener is set to null.
                    builder.setPositiveButton(R.string.add_airplane_mode, new SaveCoordinatesClickListener(input, act, actLat, actLon, initialText));
                    builder.setOnCancelListener(null);
                    Dialog dialog = Dialogs.build(builder);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Asks for SOFT_INPUT_STATE_VISIBLE together with
                        // SOFT_INPUT_ADJUST_RESIZE, so the keyboard opens with the dialog and the
                        // layout resizes.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    dialog.show();
                    // Focus is requested after show, so the input gets it in a window that is
                    // already displayed.
                    input.requestFocus();
                }
                break;
            }
        }
    }
}
