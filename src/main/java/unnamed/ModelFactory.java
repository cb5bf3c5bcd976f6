package unnamed;

/** Makes a view model of the given class. */
public interface ModelFactory {
   Object create(KClassRef cls, Extras extras);
}
