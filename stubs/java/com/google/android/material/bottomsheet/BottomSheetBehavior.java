// A plain stand-in for Material's BottomSheetBehavior, holding only the sheet drawable that the
// app's animator updates (field n).
package com.google.android.material.bottomsheet;

/**
 * Bottom-sheet behaviour stand-in: just the sheet's background drawable.
 */
public class BottomSheetBehavior {
    public unnamed.SheetDrawable n;
}
