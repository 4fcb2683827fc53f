// Stand-in for Material's SideSheetBehavior (p is its view, t its startSettling) for a sheet on the right edge.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference p;

    /** Slides the sheet to where the state puts it: in view, or past the right edge when hidden (5). */
    public void t(View child, int state, boolean isReleasingView) {
        child.animate().translationX(state == 5 ? child.getWidth() : 0);
    }
}
