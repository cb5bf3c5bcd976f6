/*
 * Builds one of three objects for a MapActivity, chosen by the mode byte fixed when the factory is
 * made. Mode 0 inflates a layout and looks its views up one at a time, each lookup nested inside
 * the previous one's null check. The first missing view ends the walk, is reported by its resource
 * name, and makes create return null. Only when every lookup succeeds is a MapLayoutBinding built
 * from the found views and two sub-bindings for included child layouts. Mode 1 makes a
 * LocationClient that takes ResultUtils.frame and a single SharedStore created under a class lock,
 * and any other mode maps the keys 1 to 4 to four views of the activity's binding.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.github.syedtahseen.geohook.ui.MapActivity;

import java.util.HashMap;

/**
 * Supplies one of three values for a {@link MapActivity}, chosen by {@code mode}:
 * the inflated layout binding, the map state, or the numbered label views.
 */
public final class MapActivityFactory implements ValueSupplier {
    /**
     * Selects the branch of create: 0 builds the layout binding, 1 builds the map state, and every
     * other value, negative ones included, builds the numbered view map. It is final and set once,
     * so a given factory returns the same kind of object for its whole life.
     */
    public final byte mode;
    /**
     * Supplies everything create needs: its layout inflater in mode 0, the context given to a
     * newly made shared store in mode 1, and its binding in the default mode. It is held by
     * reference, so create sees the activity as it is at call time.
     */
    public final MapActivity activity;

    /**
     * Stores both arguments without checking them, so a mode other than 0 or 1 is not rejected and
     * takes the default branch of create. The activity comes first and the mode second.
     */
    public MapActivityFactory(MapActivity mapActivity, byte b) {
        this.mode = b;
        this.activity = mapActivity;
    }

    /**
     * Each call does the full work again, because no result is kept in a field of this object. The
     * return type is Object, so a caller must cast to the type that matches the mode it built the
     * factory with, and in mode 0 must also handle null.
     */
    @Override // unnamed.ValueSupplier
    public final Object create() {
        // Both fields are final, so these local copies hold the same values as the fields for the
        // whole call.
        byte b = this.mode;
        MapActivity mapActivity = this.activity;
        // A switch on a byte: the labels 0 and 1 match only those exact values, so a mode of 2,
        // 127 or -1 goes to default.
        switch (b) {
            // Inflates a new view hierarchy on every call, so two bindings from this mode never
            // share widgets.
            case 0:
                // Inflates with no parent and without attaching, so the returned view is the
                // layout's own root. That root is later cast to RelativeLayout, so the layout's
                // top-level element must be one.
                View inflate = mapActivity.getLayoutInflater().inflate(2131492893, null, false);
                // Holds the ID of the view being looked up. It is set just before each root-level
                // lookup, so when a lookup returns null and the nested ifs fall out to the report
                // at the end of this case, it names the missing view. For example, if the first
                // button is found but 2131296360 is not, i still holds 2131296360 at the report,
                // and that ID's resource name is what gets reported.
                int i = 2131296328;
                // Each lookup result is cast straight to the widget type the binding expects. A
                // null result counts as a missing view, but a view that is present with the wrong
                // class throws ClassCastException at the cast and is not reported.
                MaterialButton materialButton = (MaterialButton) Strings.findChildView(inflate, 2131296328);
                if (materialButton != null) {
                    i = 2131296360;
                    BottomNavigationView bottomNavigationView = (BottomNavigationView) Strings.findChildView(inflate, 2131296360);
                    if (bottomNavigationView != null) {
                        i = 2131296380;
                        TextView textView = (TextView) Strings.findChildView(inflate, 2131296380);
                        if (textView != null) {
                            i = 2131296381;
                            TextView textView2 = (TextView) Strings.findChildView(inflate, 2131296381);
                            if (textView2 != null) {
                                i = 2131296382;
                                TextView textView3 = (TextView) Strings.findChildView(inflate, 2131296382);
                                if (textView3 != null) {
                                    i = 2131296383;
                                    TextView textView4 = (TextView) Strings.findChildView(inflate, 2131296383);
                                    if (textView4 != null) {
                                        i = 2131296455;
                                        // The root cast sits midway through the chain and needs no
                                        // null check of its own. It succeeds only if the inflated
                                        // root is a RelativeLayout, and that root becomes the
                                        // first argument of the binding.
                                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                        LinearLayout linearLayout = (LinearLayout) Strings.findChildView(inflate, 2131296455);
                                        if (linearLayout != null) {
                                            i = 2131296465;
                                            // This view must exist but is not kept. A missing view
                                            // here still ends the chain and is reported, yet the
                                            // view is not among the MapLayoutBinding arguments.
                                            if (((LinearLayout) Strings.findChildView(inflate, 2131296465)) != null) {
                                                i = 2131296467;
                                                RecyclerView recyclerView = (RecyclerView) Strings.findChildView(inflate, 2131296467);
                                                if (recyclerView != null) {
                                                    i = 2131296484;
                                                    MaterialButton materialButton2 = (MaterialButton) Strings.findChildView(inflate, 2131296484);
                                                    if (materialButton2 != null) {
                                                        i = 2131296538;
                                                        // This ID names an included sub-layout, not a single
                                                        // widget. It is kept as a plain View because its own
                                                        // child is looked up inside it next.
                                                        View findChildView = Strings.findChildView(inflate, 2131296538);
                                                        if (findChildView != null) {
                                                            // The search for the child starts from the included
                                                            // view, not from the root.
                                                            FrameLayout frameLayout = (FrameLayout) Strings.findChildView(findChildView, 2131296537);
                                                            if (frameLayout == null) {
                                                                // A missing child of the included view is reported
                                                                // at once under its own ID, using the included
                                                                // view's resources, and ends the call. It does not
                                                                // go through i, which still holds the included
                                                                // view's ID, 2131296538, at this point.
                                                                ErrorReporter.report("Missing required view with ID: ".concat(findChildView.getResources().getResourceName(2131296537)));
                                                                return null;
                                                            }
                                                            LinearLayout linearLayout3 = (LinearLayout) findChildView;
                                                            // Builds the FrameBinding for the included view from
                                                            // its child frame, with the constant byte 25 as the
                                                            // second argument. It is built before the remaining
                                                            // lookups, so it is discarded if any later view is
                                                            // missing.
                                                            FrameBinding frameBinding = new FrameBinding(frameLayout, (byte) 25);
                                                            i = 2131296568;
                                                            // The buttons at 2131296568, 2131296569 and
                                                            // 2131296570, like the layout at 2131296465, only
                                                            // have to be present and are not passed to the
                                                            // binding.
                                                            if (((MaterialButton) Strings.findChildView(inflate, 2131296568)) != null) {
                                                                i = 2131296569;
                                                                if (((MaterialButton) Strings.findChildView(inflate, 2131296569)) != null) {
                                                                    i = 2131296570;
                                                                    if (((MaterialButton) Strings.findChildView(inflate, 2131296570)) != null) {
                                                                        i = 2131296669;
                                                                        // From here the chain is back on root-level views,
                                                                        // and i is once more the ID the shared report will
                                                                        // name.
                                                                        LinearLayout linearLayout4 = (LinearLayout) Strings.findChildView(inflate, 2131296669);
                                                                        if (linearLayout4 != null) {
                                                                            i = 2131296670;
                                                                            MaterialButton materialButton3 = (MaterialButton) Strings.findChildView(inflate, 2131296670);
                                                                            if (materialButton3 != null) {
                                                                                i = 2131296671;
                                                                                MaterialButton materialButton4 = (MaterialButton) Strings.findChildView(inflate, 2131296671);
                                                                                if (materialButton4 != null) {
                                                                                    i = 2131296672;
                                                                                    TextView textView5 = (TextView) Strings.findChildView(inflate, 2131296672);
                                                                                    if (textView5 != null) {
                                                                                        i = 2131296674;
                                                                                        TextView textView6 = (TextView) Strings.findChildView(inflate, 2131296674);
                                                                                        if (textView6 != null) {
                                                                                            i = 2131296696;
                                                                                            TextView textView13 = (TextView) Strings.findChildView(inflate, 2131296696);
                                                                                            if (textView13 != null) {
                                                                                                i = 2131296697;
                                                                                                EditText editText = (EditText) Strings.findChildView(inflate, 2131296697);
                                                                                                if (editText != null) {
                                                                                                    i = 2131296698;
                                                                                                    MaterialButton materialButton5 = (MaterialButton) Strings.findChildView(inflate, 2131296698);
                                                                                                    if (materialButton5 != null) {
                                                                                                        i = 2131296699;
                                                                                                        TextView textView7 = (TextView) Strings.findChildView(inflate, 2131296699);
                                                                                                        if (textView7 != null) {
                                                                                                            i = 2131296700;
                                                                                                            CheckBox checkBox = (CheckBox) Strings.findChildView(inflate, 2131296700);
                                                                                                            if (checkBox != null) {
                                                                                                                i = 2131296701;
                                                                                                                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) Strings.findChildView(inflate, 2131296701);
                                                                                                                if (materialButtonToggleGroup != null) {
                                                                                                                    i = 2131296702;
                                                                                                                    LinearLayout linearLayout5 = (LinearLayout) Strings.findChildView(inflate, 2131296702);
                                                                                                                    if (linearLayout5 != null) {
                                                                                                                        i = 2131296703;
                                                                                                                        TextView textView8 = (TextView) Strings.findChildView(inflate, 2131296703);
                                                                                                                        if (textView8 != null) {
                                                                                                                            i = 2131296704;
                                                                                                                            TextView textView9 = (TextView) Strings.findChildView(inflate, 2131296704);
                                                                                                                            if (textView9 != null) {
                                                                                                                                i = 2131296705;
                                                                                                                                // This Material progress indicator is separate from
                                                                                                                                // the plain ProgressBar looked up later inside the
                                                                                                                                // second included view, and each is cast to its own
                                                                                                                                // class.
                                                                                                                                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) Strings.findChildView(inflate, 2131296705);
                                                                                                                                if (linearProgressIndicator != null) {
                                                                                                                                    i = 2131296706;
                                                                                                                                    TextView textView10 = (TextView) Strings.findChildView(inflate, 2131296706);
                                                                                                                                    if (textView10 != null) {
                                                                                                                                        i = 2131296707;
                                                                                                                                        CheckBox checkBox2 = (CheckBox) Strings.findChildView(inflate, 2131296707);
                                                                                                                                        if (checkBox2 != null) {
                                                                                                                                            i = 2131296708;
                                                                                                                                            EditText editText2 = (EditText) Strings.findChildView(inflate, 2131296708);
                                                                                                                                            if (editText2 != null) {
                                                                                                                                                i = 2131296709;
                                                                                                                                                TextView textView11 = (TextView) Strings.findChildView(inflate, 2131296709);
                                                                                                                                                if (textView11 != null) {
                                                                                                                                                    i = 2131296710;
                                                                                                                                                    EditText editText3 = (EditText) Strings.findChildView(inflate, 2131296710);
                                                                                                                                                    if (editText3 != null) {
                                                                                                                                                        i = 2131296711;
                                                                                                                                                        MaterialButton materialButton6 = (MaterialButton) Strings.findChildView(inflate, 2131296711);
                                                                                                                                                        if (materialButton6 != null) {
                                                                                                                                                            i = 2131296712;
                                                                                                                                                            TextView textView12 = (TextView) Strings.findChildView(inflate, 2131296712);
                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                i = 2131296713;
                                                                                                                                                                MaterialButton materialButton7 = (MaterialButton) Strings.findChildView(inflate, 2131296713);
                                                                                                                                                                if (materialButton7 != null) {
                                                                                                                                                                    i = 2131296726;
                                                                                                                                                                    // A second included sub-layout. Like the first, its
                                                                                                                                                                    // children are searched from this view, and a
                                                                                                                                                                    // missing child is reported directly instead of
                                                                                                                                                                    // through i.
                                                                                                                                                                    View findChildView2 = Strings.findChildView(inflate, 2131296726);
                                                                                                                                                                    if (findChildView2 != null) {
                                                                                                                                                                        // A separate ID holder for lookups inside the
                                                                                                                                                                        // included view, so a report there names the missing
                                                                                                                                                                        // child. Meanwhile i keeps the included view's ID,
                                                                                                                                                                        // 2131296726, and is not used by these reports.
                                                                                                                                                                        int i2 = 2131296727;
                                                                                                                                                                        EditText editText4 = (EditText) Strings.findChildView(findChildView2, 2131296727);
                                                                                                                                                                        if (editText4 == null) {
                                                                                                                                                                            ErrorReporter.report("Missing required view with ID: ".concat(findChildView2.getResources().getResourceName(i2)));
                                                                                                                                                                            return null;
                                                                                                                                                                        }
                                                                                                                                                                        // i2 is set before the check so that the report
                                                                                                                                                                        // below names 2131296728. This image view must exist
                                                                                                                                                                        // but is not carried into the binding.
                                                                                                                                                                        i2 = 2131296728;
                                                                                                                                                                        if (((ImageView) Strings.findChildView(findChildView2, 2131296728)) == null) {
                                                                                                                                                                            ErrorReporter.report("Missing required view with ID: ".concat(findChildView2.getResources().getResourceName(i2)));
                                                                                                                                                                            return null;
                                                                                                                                                                        }
                                                                                                                                                                        // Here the ID goes into i2 only on the failure path,
                                                                                                                                                                        // just before the report, and the reported name is
                                                                                                                                                                        // the same as with the earlier pattern.
                                                                                                                                                                        ProgressBar progressBar = (ProgressBar) Strings.findChildView(findChildView2, 2131296738);
                                                                                                                                                                        if (progressBar == null) {
                                                                                                                                                                            i2 = 2131296738;
                                                                                                                                                                            ErrorReporter.report("Missing required view with ID: ".concat(findChildView2.getResources().getResourceName(i2)));
                                                                                                                                                                            return null;
                                                                                                                                                                        }
                                                                                                                                                                        // The shared field is read, but its value is not used here.
                                                                                                                                                                        Object empty = ProgressBinding.EMPTY;
                                                                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) findChildView2;
                                                                                                                                                                        // Builds the binding for the second included view
                                                                                                                                                                        // from its text field and progress bar, with the
                                                                                                                                                                        // constant arguments 22 and false. Like the
                                                                                                                                                                        // FrameBinding, it is thrown away if a later lookup
                                                                                                                                                                        // fails.
                                                                                                                                                                        ProgressBinding progressBinding = new ProgressBinding(editText4, progressBar, (byte) 22, false);
                                                                                                                                                                        i = 2131296747;
                                                                                                                                                                        // The remaining lookups are on the root again, with
                                                                                                                                                                        // i as the ID holder. 2131296747 is checked before
                                                                                                                                                                        // 2131296746, so the lookups are not in ascending ID
                                                                                                                                                                        // order; to trace a reported name, go by the value
                                                                                                                                                                        // in i, not by position.
                                                                                                                                                                        if (((FragmentContainerView) Strings.findChildView(inflate, 2131296747)) != null) {
                                                                                                                                                                            i = 2131296746;
                                                                                                                                                                            LinearLayout linearLayout6 = (LinearLayout) Strings.findChildView(inflate, 2131296746);
                                                                                                                                                                            if (linearLayout6 != null) {
                                                                                                                                                                                i = 2131296748;
                                                                                                                                                                                // Another view that only has to be present.
                                                                                                                                                                                if (((TextView) Strings.findChildView(inflate, 2131296748)) != null) {
                                                                                                                                                                                    i = 2131296763;
                                                                                                                                                                                    MaterialButton materialButton8 = (MaterialButton) Strings.findChildView(inflate, 2131296763);
                                                                                                                                                                                    if (materialButton8 != null) {
                                                                                                                                                                                        i = 2131296782;
                                                                                                                                                                                        MaterialButton materialButton9 = (MaterialButton) Strings.findChildView(inflate, 2131296782);
                                                                                                                                                                                        if (materialButton9 != null) {
                                                                                                                                                                                            i = 2131296787;
                                                                                                                                                                                            MaterialButton materialButton10 = (MaterialButton) Strings.findChildView(inflate, 2131296787);
                                                                                                                                                                                            if (materialButton10 != null) {
                                                                                                                                                                                                i = 2131296793;
                                                                                                                                                                                                LinearLayout linearLayout7 = (LinearLayout) Strings.findChildView(inflate, 2131296793);
                                                                                                                                                                                                if (linearLayout7 != null) {
                                                                                                                                                                                                    i = 2131296834;
                                                                                                                                                                                                    LinearLayout linearLayout8 = (LinearLayout) Strings.findChildView(inflate, 2131296834);
                                                                                                                                                                                                    if (linearLayout8 != null) {
                                                                                                                                                                                                        i = 2131296876;
                                                                                                                                                                                                        LinearLayout linearLayout9 = (LinearLayout) Strings.findChildView(inflate, 2131296876);
                                                                                                                                                                                                        // The last root-level lookup; if it fails, i holds
                                                                                                                                                                                                        // 2131296876 when the report runs.
                                                                                                                                                                                                        if (linearLayout9 != null) {
                                                                                                                                                                                                            // Reached only when every lookup above has
                                                                                                                                                                                                            // succeeded. The root comes first, followed by the
                                                                                                                                                                                                            // kept views and the two sub-bindings in the order
                                                                                                                                                                                                            // they were found, 42 arguments in all; views
                                                                                                                                                                                                            // checked only for presence are left out. A new view
                                                                                                                                                                                                            // in the layout needs a lookup at the right depth in
                                                                                                                                                                                                            // the chain and a matching argument in the same
                                                                                                                                                                                                            // position here.
                                                                                                                                                                                                            return new MapLayoutBinding(relativeLayout, materialButton, bottomNavigationView, textView, textView2, textView3, textView4, linearLayout, recyclerView, materialButton2, frameBinding, linearLayout4, materialButton3, materialButton4, textView5, textView6, textView13, editText, materialButton5, textView7, checkBox, materialButtonToggleGroup, linearLayout5, textView8, textView9, linearProgressIndicator, textView10, checkBox2, editText2, textView11, editText3, materialButton6, textView12, materialButton7, progressBinding, linearLayout6, materialButton8, materialButton9, materialButton10, linearLayout7, linearLayout8, linearLayout9);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any root-level lookup returned null, because each failing if skips
                // the rest of the chain and falls out to this line. At that point i holds the
                // failed lookup's ID, and getResourceName gives the name that is reported.
                // Failures inside the two included views never get here, because they return
                // earlier.
                ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                // Failure reaches the caller as null, not as an exception. Every path through case
                // 0 ends in a return, so control never falls through into case 1 even though there
                // is no break.
                return null;
            case 1:
                // Reads the static field at call time, and whatever it holds then, null included,
                // becomes the new state's start parameters. A later reassignment of that static
                // field does not change this state.
                FrameBinding frameBinding2 = ResultUtils.frame;
                // A new LocationClient is made on every call in this mode, so two calls give two
                // distinct state objects.
                LocationClient mapState = new LocationClient();
                mapState.startParams = frameBinding2;
                SharedStore sharedStore;
                // Lazily creates the single shared store, bound to this activity.
                synchronized (SharedStore.class) {
                    // The read and the creation both happen under the class lock, so two threads
                    // calling create at once cannot each make a store. Every call takes the lock,
                    // even after the store exists.
                    sharedStore = SharedStore.instance;
                    if (sharedStore == null) {
                        // The store is built with the constant byte 0, and both maps are set to
                        // empty HashMaps before the block puts the store into the static field.
                        sharedStore = new SharedStore((byte) 0);
                        sharedStore.primaryMap = new HashMap<>();
                        sharedStore.secondaryMap = new HashMap<>();
                        // The context is set only when the store is first made. A later create
                        // call from another MapActivity gets the existing store, which keeps the
                        // context of the activity that created it.
                        sharedStore.context = mapActivity;
                        SharedStore.instance = sharedStore;
                    }
                }
                // Every LocationClient built here refers to the same shared store. A change made through
                // one state is therefore visible through all of them.
                mapState.store = sharedStore;
                // The state is returned without being kept in a field of this factory.
                return mapState;
            default:
                // Four entries, one per numbered view. Array indices 0 to 3 carry the keys 1 to 4,
                // so each key is its index plus one.
                ValuePair[] pairs = new ValuePair[4];
                // getBinding is called again for each entry, so each view is read from the binding
                // the activity holds at that moment.
                pairs[0] = new ValuePair(1, mapActivity.getBinding().first);
                pairs[1] = new ValuePair(2, mapActivity.getBinding().second);
                pairs[2] = new ValuePair(3, mapActivity.getBinding().third);
                pairs[3] = new ValuePair(4, mapActivity.getBinding().fourth);
                // Passes the four pairs to mapOf and returns the result. With keys 1 to 4, key 3,
                // for example, maps to the view read from third.
                return MapUtilsKt.mapOf(pairs);
        }
    }
}
