package unnamed;

/**
 * Held by the activity's mapLazy. Stopping spoofing only checks that it exists before the app's
 * notifications are cancelled, so it holds nothing.
 */
public final class MapHolder {
}
