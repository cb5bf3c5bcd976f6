/*
 * Builds a view model for a class and its extras. A class whose canonical name is among the keys
 * gets the builder's view model; any other class goes to the delegate unchanged.
 */
package unnamed;

/** View-model factory. */
public final class HiltFactory implements ModelFactory {
   public final ViewModelKeys keys;
   public final ModelFactory delegate;
   public final DispatchCallback builder;

   public HiltFactory(ViewModelKeys keys, ModelFactory delegate, DispatchCallback builder) {
      this.keys = keys;
      this.delegate = delegate;
      this.builder = builder;
   }

   @Override
   public Object create(KClassRef cls, Extras extras) {
      String name = cls.qualifiedName();
      // Local and anonymous classes have no canonical name, so they always reach the delegate.
      if (name != null && this.keys.contains(name)) {
         return this.builder.create();
      }
      return this.delegate.create(cls, extras);
   }
}
