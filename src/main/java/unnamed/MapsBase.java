package unnamed;

/** Base of the map helper facade (MapUtilsKt). */
public abstract class MapsBase {
}
