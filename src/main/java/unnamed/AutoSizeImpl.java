package unnamed;

/**
 * Auto-size strategy for text views before API 29. It carries no state; AutoSizeTextHelper only
 * picks it by API level.
 */
public class AutoSizeImpl {
}
