/** Stand-in for the AndroidX fragment host view (androidx.fragment.app.FragmentContainerView), which cannot be had in this build. */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that adds the fragment named by android:name into itself once. */
public class FragmentContainerView extends FrameLayout {
   private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

   private final String fragmentName;
   private boolean added;

   public FragmentContainerView(Context context) {
      this(context, null);
   }

   public FragmentContainerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.fragmentName = attrs != null ? attrs.getAttributeValue(ANDROID_NS, "name") : null;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.added || this.fragmentName == null) {
         return;
      }
      this.added = true;
      if (this.getId() == View.NO_ID) {
         throw new IllegalStateException("FragmentContainerView for " + this.fragmentName + " needs an id");
      }
      Activity activity = findActivity(this.getContext());
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
         return;
      }
      // Adds through the activity's platform fragment manager when the view is attached, whereas
      // the AndroidX view uses the AndroidX FragmentManager and adds its fragment while the layout
      // is inflated.
      FragmentManager manager = activity.getFragmentManager();
      if (manager.isDestroyed() || manager.findFragmentById(this.getId()) != null) {
         return;
      }
      manager.beginTransaction()
              .add(this.getId(), Fragment.instantiate(activity, this.fragmentName))
              .commitNowAllowingStateLoss();
   }

   private static Activity findActivity(Context context) {
      while (context instanceof ContextWrapper) {
         if (context instanceof Activity) {
            return (Activity) context;
         }
         context = ((ContextWrapper) context).getBaseContext();
      }
      return null;
   }
}
