package unnamed;

/**
 * Base of the map helper facade (MapUtilsKt); it adds no members of its own.
 */
public abstract class MapsBase {
}
