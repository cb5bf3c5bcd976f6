package unnamed;

/**
 * Shared state of a SheetDrawable: how far its corners are rounded, from 0 to 1 (default 1).
 */
public final class DrawableState {
    public float interpolation = 1f;
}
