package unnamed;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A value holder that observers watch on the main thread (the core of a LiveData). Each observer
 * belongs to an activity; it gets the current value when it starts observing (if a value was
 * set), then every new value, until its activity is destroyed. Subclasses may post values from
 * other threads through {@link #pendingData} and {@link #postValueRunnable}.
 */
public class ObservableData {
    static final Object NOT_SET = new Object();

    final Object dataLock = new Object();
    volatile Object pendingData = NOT_SET;
    final ValueRunnable postValueRunnable = new ValueRunnable(this);
    /** Bumped by each setValue; -1 while no value was ever set. */
    int version;
    private volatile Object data;
    private final ArrayList<Entry> observers = new ArrayList<>();

    public ObservableData() {
        data = NOT_SET;
        version = -1;
    }

    public ObservableData(Object initial) {
        data = initial;
        version = 0;
    }

    public Object getValue() {
        Object value = data;
        return value == NOT_SET ? null : value;
    }

    /** Sets the value and hands it to every live observer. Must run on the main thread. */
    public void setValue(Object value) {
        assertMainThread("setValue");
        version++;
        data = value;
        // A copy, so an observer may observe or set a value while being called.
        for (Entry entry : new ArrayList<>(observers)) {
            deliver(entry);
        }
    }

    /** Must run on the main thread. An observer of an already destroyed activity is ignored. */
    public void observe(Activity owner, ObserverAdapter observer) {
        assertMainThread("observe");
        if (owner.isDestroyed()) {
            return;
        }
        Entry entry = new Entry(owner, observer);
        observers.add(entry);
        deliver(entry);
    }

    private void deliver(Entry entry) {
        if (!observers.contains(entry)) {
            return;
        }
        if (entry.owner.isDestroyed()) {
            observers.remove(entry);
            return;
        }
        // The version check skips a value this observer already got, e.g. when a nested
        // setValue delivered a newer one first.
        if (data == NOT_SET || entry.lastVersion >= version) {
            return;
        }
        entry.lastVersion = version;
        entry.observer.onChanged(data);
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    private static final class Entry {
        final Activity owner;
        final ObserverAdapter observer;
        int lastVersion = -1;

        Entry(Activity owner, ObserverAdapter observer) {
            this.owner = owner;
            this.observer = observer;
        }
    }
}
