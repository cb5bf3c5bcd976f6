package unnamed;

import kotlin.jvm.functions.Function1;

/** Observer of an ObservableData that passes each value to a Kotlin function. */
public final class ObserverAdapter {
    public final Function1 fn;

    public ObserverAdapter(Function1 fn) {
        this.fn = fn;
    }

    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        fn.invoke(value);
    }
}
