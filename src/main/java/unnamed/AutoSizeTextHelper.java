/*
 * Holds auto-size settings for a TextView and normalizes lists of preset text sizes. The
 * constructor only records the view and its context. The size fields start at -1 and with an empty
 * preset list.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class AutoSizeTextHelper {
    public final TextView textView;
    public final Context context;

    public int autoSizeMode = TextView.AUTO_SIZE_TEXT_TYPE_NONE;
    public float minTextSize = -1f;
    public float maxTextSize = -1f;
    public float granularity = -1f;
    public int[] presetSizes = new int[0];
    public boolean autoSizeEnabled = false;

    public AutoSizeTextHelper(TextView textView) {
        this.textView = textView;
        context = textView.getContext();
        // The implementation instance is created but not kept
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new AutoSizeImpl29();
            return;
        }
        new AutoSizeImpl();
    }

    /**
     * Sorts the given array in place, then keeps only positive values that have not been collected
     * yet. The binary search is valid because the list grows in ascending order. For example, {12,
     * 0, 8, 12} sorts to {0, 8, 12, 12} and yields {8, 12}. When nothing is dropped, the same
     * array, now sorted, is returned.
     */
    public static int[] cleanupAutoSizePresetSizes(int[] allPresetValues) {
        int length = allPresetValues.length;
        if (length != 0) {
            Arrays.sort(allPresetValues);
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < length; i++) {
                int value = allPresetValues[i];
                if (value > 0 && Collections.binarySearch(arrayList, Integer.valueOf(value)) < 0) {
                    arrayList.add(Integer.valueOf(value));
                }
            }
            if (length != arrayList.size()) {
                int size = arrayList.size();
                int[] cleaned = new int[size];
                for (int i = 0; i < size; i++) {
                    cleaned[i] = ((Integer) arrayList.get(i)).intValue();
                }
                return cleaned;
            }
        }
        return allPresetValues;
    }

    /**
     * Auto-size is reported as supported for every TextView except ExcludedTextView instances.
     */
    public final boolean isAutoSizeSupported() {
        return !(textView instanceof ExcludedTextView);
    }
}
