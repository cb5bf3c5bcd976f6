package unnamed;

/** Held by the activity's mapLazy. */
public final class MapHolder {
}
