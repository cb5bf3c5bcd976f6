package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/** Background of a bottom sheet whose corner radius follows an interpolation from 0 (square corners) to 1 (the full radius). */
public class SheetDrawable extends GradientDrawable {
    public final DrawableState state = new DrawableState();
    public boolean pathDirty;
    public boolean strokePathDirty;
    private float fullRadius;

    @Override
    public void setCornerRadius(float radius) {
        fullRadius = radius;
        super.setCornerRadius(radius * state.interpolation);
    }

    @Override
    public void draw(Canvas canvas) {
        if (pathDirty || strokePathDirty) {
            pathDirty = false;
            strokePathDirty = false;
            super.setCornerRadius(fullRadius * state.interpolation);
        }
        super.draw(canvas);
    }
}
