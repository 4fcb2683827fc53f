/*
 * The chained setters store the texts, icon and listener. create passes them to
 * AlertDialog.Builder together with the cancel listener it is given. Both buttons report to the
 * one BuilderListener.
 */
package com.lorradex.xo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Collects a dialog's texts, icon and button listener, and creates it without showing it.
 */
public class DialogBuilder {
    private final Activity activity;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private Drawable icon;
    /**
     * The click handlers read this field when a button is pressed, so a listener set after create
     * still receives the clicks.
     */
    private BuilderListener listener;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setListener(BuilderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every call builds a new AlertDialog from the field values current at that moment. Setters
     * called later affect only later calls, except for the listener.
     */
    public AlertDialog create(DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast holds because the DialogInterface passed to the click is the
                        // AlertDialog itself, which is a Dialog.
                        listener.onPositiveClick((Dialog) dialog);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick((Dialog) dialog);
                    }
                })
                .setOnCancelListener(cancelListener)
                .create();
    }

    /**
     * One callback object serves both buttons. Cancelling goes to the OnCancelListener passed to
     * create, not to this interface.
     */
    public interface BuilderListener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
