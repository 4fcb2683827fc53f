/*
 * Wraps one of two deferred calls in a Runnable chosen by kind: kind 0 reports a font-load failure
 * with state as its argument, and any other kind settles a SideSheetBehavior's view to state.
 */
package app.dispatch2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int state;

    /**
     * Argument order is state, kind, target, which differs from the field order.
     */
    public SettleRunnable(int state, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int state = this.state;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((UiHelper) target).onFontLoadFailed(state);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // If viewRef yields no view, nothing is settled and the call is a no-op.
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling(view, state, false);
                    break;
                }
                break;
        }
    }
}
