package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * One update listener with three behaviours, chosen by `type`.
 */
public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final byte type;
   public final Object target;

   public MultiAnimatorUpdateListener(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte type = this.type;
      Object target = this.target;
      if (type != 0) {
         if (type != 1) {
            // Any type other than 0 or 1 scales the text view evenly on both axes.
            float scale = (Float) animator.getAnimatedValue();
            View view = (TextView) target;
            view.setScaleX(scale);
            view.setScaleY(scale);
         } else {
            // Maps a fraction from 0 to 1 onto alpha 0 to 255. For example, 0.5 becomes 127 after
            // truncation.
            int alpha = (int) ((Float) animator.getAnimatedValue() * 255.0F);
            ScrollIndicator indicator = (ScrollIndicator) target;
            indicator.thumbDrawable.setAlpha(alpha);
            indicator.trackDrawable.setAlpha(alpha);
            indicator.hostView.invalidate();
         }
      } else {
         // Type 0 updates the sheet drawable's interpolation. It marks the paths dirty and redraws
         // only when the value changed.
         float interpolation = (Float) animator.getAnimatedValue();
         SheetDrawable drawable = ((BottomSheetBehavior) target).materialShapeDrawable;
         if (drawable != null) {
            DrawableState state = drawable.state;
            if (state.interpolation != interpolation) {
               state.interpolation = interpolation;
               drawable.pathDirty = true;
               drawable.strokePathDirty = true;
               drawable.invalidateSelf();
            }
         }
      }

   }
}
