package unnamed;

/** Gets a view model from a store, making it with the factory the first time. */
public final class ModelProvider {
   public final ModelStore store;
   public final ModelFactory factory;
   public final Extras extras;

   public ModelProvider(ModelStore store, ModelFactory factory, Extras extras) {
      this.store = store;
      this.factory = factory;
      this.extras = extras;
   }

   public Object get(KClassRef cls, String key) {
      Object model = this.store.get(key);
      if (cls.javaClass.isInstance(model)) {
         return model;
      }
      model = this.factory.create(cls, this.extras);
      this.store.put(key, model);
      return model;
   }
}
