package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Keeps an extra tick-mark drawable for a SeekBar and draws it at every step of the track.
 * The framework SeekBar already reads and draws android:tickMark, and the app declares no tick-mark
 * attribute of its own, so this helper reads no attributes: its tick mark is whatever the owner
 * sets in {@link #tickMark} (null draws nothing).
 */
public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    /**
     * Reads no attributes (see the class comment; the default style was already applied by the
     * SeekBar constructor). It binds a tick mark set before this call to the view: callback,
     * layout direction and the view's current drawable state.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Drawable d = tickMark;
        if (d != null) {
            d.setCallback(view);
            d.setLayoutDirection(view.getLayoutDirection());
            if (d.isStateful()) {
                d.setState(view.getDrawableState());
            }
        }
    }

    /**
     * Draws the tick mark max + 1 times, evenly spaced from the left padding to the right padding,
     * centred vertically. For example max 4 on a 100 px wide view without padding draws at x = 0,
     * 25, 50, 75 and 100.
     */
    public void drawTickMarks(Canvas canvas) {
        Drawable d = tickMark;
        int max = view.getMax();
        if (d == null || max < 1) {
            return;
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // A drawable with no intrinsic size is drawn 2 px wide or high.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        d.setBounds(-halfW, -halfH, halfW, halfH);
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
