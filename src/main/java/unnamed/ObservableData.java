/*
 * Holds one value with a version counter and delivers it on the main thread to observers tied to
 * an activity. setValue raises the version and runs deliver for a snapshot of the observers.
 * deliver drops entries whose activity has been destroyed and skips entries that have already seen
 * this version, as well as the case where no value is set yet. observe delivers any set value at
 * once to the new entry.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;

/** A value holder that observers watch on the main thread (the core of a LiveData). */
public class ObservableData {
    /**
     * Marks that no value has been set. getValue maps it to null, so an unset value and a null
     * value read the same.
     */
    static final Object NOT_SET = new Object();

    final Object dataLock = new Object();
    volatile Object pendingData = NOT_SET;
    final ValueRunnable postValueRunnable = new ValueRunnable(this);
    int version;
    private volatile Object data;
    private final ArrayList<Entry> observers = new ArrayList<>();

    public ObservableData() {
        data = NOT_SET;
        // Starting at version -1 with no value means a new observer gets nothing until setValue.
        // The constructor with a value starts at 0, which is above each entry's -1, so that value
        // is delivered on observe.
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

    public void setValue(Object value) {
        assertMainThread("setValue");
        version++;
        data = value;
        // Loops over a copy, because deliver may remove entries for destroyed owners from the live
        // list while the loop runs.
        for (Entry entry : new ArrayList<>(observers)) {
            deliver(entry);
        }
    }

    public void observe(Activity owner, ObserverAdapter observer) {
        assertMainThread("observe");
        // An owner that is already destroyed is never registered.
        if (owner.isDestroyed()) {
            return;
        }
        Entry entry = new Entry(owner, observer);
        observers.add(entry);
        deliver(entry);
    }

    private void deliver(Entry entry) {
        // An entry removed after the snapshot was taken gets nothing.
        if (!observers.contains(entry)) {
            return;
        }
        if (entry.owner.isDestroyed()) {
            observers.remove(entry);
            return;
        }
        // Example: after two setValue calls from the empty start, version is 1, and an entry whose
        // lastVersion is 1 is skipped.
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
