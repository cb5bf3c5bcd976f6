package unnamed;

/** A view model got on first use from the store, factory and extras its three producers give, under the default key for its class. */
public final class ModelLazy {
   public KClassRef modelClass;
   public ValueSupplier storeProducer;
   public ValueSupplier factoryProducer;
   public ValueSupplier extrasProducer;
   private Object cached;

   public ModelLazy(int flags) {
   }

   public Object getValue() {
      Object model = this.cached;
      if (model == null) {
         String name = this.modelClass.qualifiedName();
         if (name == null) {
            InlineMarker.throwArgument("Local and anonymous classes can not be ViewModels");
         }
         ModelProvider provider = new ModelProvider((ModelStore) this.storeProducer.create(),
               (ModelFactory) this.factoryProducer.create(), (Extras) this.extrasProducer.create());
         model = provider.get(this.modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);
         this.cached = model;
      }
      return model;
   }
}
