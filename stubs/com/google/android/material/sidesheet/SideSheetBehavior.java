// Stand-in for Material's SideSheetBehavior, for a sheet on the right edge.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference viewRef;

    /** Slides the sheet to where the state puts it: in view, or past the right edge when hidden (5). */
    public void startSettling(View child, int state, boolean isReleasingView) {
        // Only animates; the real behaviour moves the sheet with a ViewDragHelper.
        child.animate().translationX(state == 5 ? child.getWidth() : 0);
    }
}
