/*
 * Java entry point for launching a coroutine in a scope with the default start.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Starts coroutines from Java. */
public final class Coroutines {
   private Coroutines() {
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
      // A null context falls back to the empty context; the mask argument is not read.
      return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, block);
   }
}
