/*
 * A Runnable that calls one of three dispatch entry points on a DispatchTarget, chosen by the mode
 * fixed at construction.
 */
package task.dispatch;

import com.lorradex.yw.DispatchTarget;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final DispatchTarget target;

    public DispatchTask(DispatchTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 takes the static primary path and 1 the target's own direct call; any other value
        // falls to the fallback.
        switch (this.mode) {
            case 0:
                DispatchTarget.dispatchPrimary(this.target);
                return;
            case 1:
                this.target.dispatchDirect();
                return;
            default:
                DispatchTarget.dispatchFallback(this.target);
                return;
        }
    }
}
