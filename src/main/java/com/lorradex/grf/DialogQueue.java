/*
 * Each request builds a dialog, stores it under its key, then calls showNext, which opens the
 * earliest waiting dialog only when none is showing. Dismissing the open dialog clears showing and
 * calls showNext again, so queued dialogs follow one another. All state is static and shared by
 * every caller.
 */
package com.lorradex.grf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows queued dialogs one at a time, in the order of their keys; a request under a key already
 * waiting takes its place. A request without a context has nowhere to show and is dropped.
 */
public final class DialogQueue {
    /**
     * Insertion-ordered, so showNext takes the earliest key first; putting a key that is already
     * waiting replaces its dialog but keeps its original position.
     */
    private static final Map<String, AlertDialog> waiting = new LinkedHashMap<String, AlertDialog>();
    private static AlertDialog showing;

    private DialogQueue() {
    }

    public interface QueueCallback {
        void onPositive();

        void onNegative();

        void onCancel();
    }

    public static void enqueueWithButtons(Context context, String key, String title, String message,
                                          String positiveText, String negativeText, final QueueCallback callback) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPositive();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether from a button, a cancel or dismiss();
                        // clearing showing first is what lets showNext open the next dialog.
                        showing = null;
                        showNext();
                    }
                });
        // With a null negativeText no negative button is added, so onNegative can never fire for
        // that dialog.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onNegative();
                }
            });
        }
        waiting.put(key, builder.create());
        showNext();
    }

    // Without button texts the dialog gets a single OK button.
    public static void enqueue(Context context, String key, String title, String message, QueueCallback callback) {
        // A null context yields a null positive text, but enqueueWithButtons drops the request
        // before using it.
        enqueueWithButtons(context, key, title, message, context == null ? null : context.getString(android.R.string.ok), null, callback);
    }

    private static void showNext() {
        // Does nothing while a dialog is open; the dismiss listener calls back here once it
        // closes.
        if (showing == null && !waiting.isEmpty()) {
            String key = waiting.keySet().iterator().next();
            showing = waiting.remove(key);
            showing.show();
        }
    }
}
