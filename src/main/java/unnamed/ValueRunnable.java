package unnamed;

/** Main-thread task that takes the value last posted to an ObservableData, clears the pending slot and sets the value. */
public final class ValueRunnable implements Runnable {
    public final ObservableData data;

    public ValueRunnable(ObservableData data) {
        this.data = data;
    }

    @Override
    public void run() {
        Object value;
        synchronized (data.dataLock) {
            value = data.pendingData;
            data.pendingData = ObservableData.NOT_SET;
        }
        data.setValue(value);
    }
}
