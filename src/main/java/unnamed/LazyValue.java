package unnamed;

/** A value made on first use by its supplier, then kept. */
public final class LazyValue {
   private ValueSupplier initializer;
   private Object value;

   public LazyValue(ValueSupplier initializer) {
      this.initializer = initializer;
   }

   public synchronized Object getValue() {
      ValueSupplier supplier = this.initializer;
      if (supplier != null) {
         this.value = supplier.create();
         this.initializer = null;
      }
      return this.value;
   }
}
