/*
 * A SeekBar that first calls ThemeEnforcement on its context, then lets SeekBarHelper load its
 * attributes and draw the tick marks. State changes and drawable jumps are forwarded to the
 * helper's tick-mark drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintedSeekBar extends SeekBar {

    public final SeekBarHelper delegate;

    public TintedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);

        ThemeEnforcement.enforceAppTheme(getContext(), this);

        delegate = new SeekBarHelper(this);
        delegate.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = delegate;
        View view = seekBarHelper.view;
        Drawable d = seekBarHelper.tickMark;
        // The tick mark's state follows the view's drawable state, and it is redrawn only when
        // setState reports a change.
        if (d != null && d.isStateful() && d.setState(view.getDrawableState())) {
            view.invalidateDrawable(d);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable d = delegate.tickMark;
        if (d != null) {
            d.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after the base SeekBar, so they appear on top of what it drew.
        delegate.drawTickMarks(canvas);
    }
}
