package unnamed;

/** Marks a component that can hand out the parts the view-model factory needs. */
public interface FactoryEntryPoint {
}
