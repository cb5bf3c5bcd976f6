package unnamed;

/** Auto-size strategy for text views before API 29. */
public class AutoSizeImpl {
}
