/*
 * Runnable that calls one of two static methods of u_2 on its stored owner, chosen by kind: 0
 * selects c, and every other value selects e.
 */
package app.dispatch;

import com.lorradex.xat.u_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final u_2 owner;

    public ActionRunnable(u_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                u_2.c(this.owner);
                return;
            default:
                u_2.e(this.owner);
                return;
        }
    }
}
