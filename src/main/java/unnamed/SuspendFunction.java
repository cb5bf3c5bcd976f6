package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspend lambda with a receiver, seen from Java. */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
