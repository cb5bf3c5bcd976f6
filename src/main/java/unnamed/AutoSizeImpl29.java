package unnamed;

/** Auto-size strategy for text views from API 29 on, where the platform does the work itself. */
public class AutoSizeImpl29 extends AutoSizeImpl {
}
