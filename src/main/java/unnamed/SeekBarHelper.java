/*
 * Draws tick marks along a SeekBar's track. loadFromAttributes reads the tickMark drawable from
 * the style and attaches it to the bar. drawTickMarks then stamps that single drawable once per
 * step, max + 1 times. Drawing does nothing until a drawable has been loaded.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Keeps an extra tick-mark drawable for a SeekBar and draws it at every step of the track. */
public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {R.attr.tickMark}, defStyleAttr, 0);
        tickMark = a.getDrawable(0);
        a.recycle();
        Drawable d = tickMark;
        if (d != null) {
            d.setCallback(view);
            d.setLayoutDirection(view.getLayoutDirection());
            if (d.isStateful()) {
                d.setState(view.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        Drawable d = tickMark;
        int max = view.getMax();
        // With max below 1 there are no steps to space the marks across.
        if (d == null || max < 1) {
            return;
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // A negative intrinsic size falls back to a half-extent of 1.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        d.setBounds(-halfW, -halfH, halfW, halfH);
        // Example: width 500, 25 px padding on each side and max 10 give 45 px spacing. That
        // places 11 marks from x = 25 to x = 475.
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) max;
        int saveCount = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= max; i++) {
            d.draw(canvas);
            canvas.translate(spacing, 0f);
        }
        canvas.restoreToCount(saveCount);
    }
}
