/*
 * Static factory that wraps a Java class in a KClassRef.
 */
package unnamed;

/** Makes KClassRef values. */
public final class ClassRefs {
   private ClassRefs() {
   }

   public static KClassRef of(Class<?> cls) {
      return new KClassRef(cls);
   }
}
