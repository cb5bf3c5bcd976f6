package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The shared empty, read-only map (Kotlin's emptyMap()). */
public final class MapConstants {
    public static final Map EMPTY = MapsKt.emptyMap();

    private MapConstants() {
    }
}
