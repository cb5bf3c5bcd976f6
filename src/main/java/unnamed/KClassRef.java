package unnamed;

/** A reference to a Java class, used as a view-model class key. */
public final class KClassRef {
   public final Class<?> javaClass;

   public KClassRef(Class<?> javaClass) {
      this.javaClass = javaClass;
   }

   public String qualifiedName() {
      return this.javaClass.getCanonicalName();
   }

   @Override
   public String toString() {
      return "class " + this.javaClass.getName();
   }
}
