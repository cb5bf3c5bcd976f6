package unnamed;

/** Something that holds a dependency component. */
public interface ComponentHolder {
   Object getState();
}
