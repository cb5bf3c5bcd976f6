package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of suspend lambdas written in Java. A subclass makes a fresh copy of itself bound to a
 * completion in {@link #create(Continuation, Object)}; the Kotlin runtime reaches it through the
 * standard create(value, completion), so runBlocking or launch can start the lambda.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {

    public SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A new instance of this lambda that reports to {@code completion}; value is the receiver. */
    public abstract Continuation create(Continuation completion, Object value);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) create((Continuation) completion, value);
    }
}
