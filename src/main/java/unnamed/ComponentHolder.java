package unnamed;

/**
 * Something that holds a dependency component; getState returns it.
 */
public interface ComponentHolder {
   Object getState();
}
