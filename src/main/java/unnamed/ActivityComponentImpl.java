/*
 * Holds two component references and, under a class-wide lock, builds the favorites repository by
 * stacking database, data source and importer.
 */
package unnamed;

import android.content.Context;

/** The activity's dependency component. */
public final class ActivityComponentImpl implements FactoryEntryPoint {
   private static Context singletonContext;
   private static FavoriteListImporter singletonRepository;

   public final Object singletonComponent;
   public final Object retainedComponent;

   public ActivityComponentImpl(Object singletonComponent, Object retainedComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
   }

   public static synchronized FavoriteListImporter singleton(Context appContext) {
      // A different context object, compared by identity rather than equals, replaces the cached
      // repository with a new one.
      if (singletonRepository == null || singletonContext != appContext) {
         singletonRepository = new FavoriteListImporter(new FavoriteDataSource(new FavoriteDatabase(appContext)));
         singletonContext = appContext;
      }
      return singletonRepository;
   }
}
