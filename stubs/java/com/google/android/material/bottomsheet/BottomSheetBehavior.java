/*
 * Holds only a public drawable field, with none of the library's dragging or sheet states.
 */
package com.google.android.material.bottomsheet;

/** Bottom-sheet behaviour stand-in. */
public class BottomSheetBehavior {
    public unnamed.SheetDrawable materialShapeDrawable;
}
