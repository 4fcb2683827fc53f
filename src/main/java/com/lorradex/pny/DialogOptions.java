/*
 * Plain mutable holder whose six public fields stay null until the caller sets them.
 */
package com.lorradex.pny;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What DialogHelper shows, and where its clicks and cancel go.
 */
public class DialogOptions {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Drawable icon;
    public Callback callback;

    /**
     * Receives the DialogInterface of whichever button press or cancel occurred.
     */
    public interface Callback {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
