// Stand-in for an R8-merged click listener that sits in Material's datepicker package: kind 4
// dismisses its dialog, every other kind finishes its screen.
package com.google.android.material.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class l_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((Dialog) target).dismiss();
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
