package unnamed;

/** Shared state of a SheetDrawable. */
public final class DrawableState {
    public float interpolation = 1f;
}
