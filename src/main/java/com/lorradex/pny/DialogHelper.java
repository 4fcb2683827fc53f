/*
 * Shows two-button dialogs built from one set of options and routes positive, negative and cancel
 * events back to the options' callback. showDialog picks either a custom builder or a platform
 * AlertDialog with a device-default light dialog theme. Both show the dialog only while the
 * activity is non-null and not finishing, and return it either way. enqueueDialog instead hands
 * the text to a queue that owns the dialog, so that path's callbacks receive a NoopDialog in place
 * of a real one. Each callback call is guarded by a null check, so options without a callback
 * still display.
 */
package com.lorradex.pny;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.grf.DialogQueue;
import com.lorradex.xo.DialogBuilder;

import java.lang.ref.WeakReference;

@BridgeVersion(value = {0, 1, 635, 166})
public class DialogHelper {

    // Builds the custom dialog without showing it, leaving that to showDialog; clicks arrive
    // through the builder's listener, while cancellation is wired separately through create.
    private static AlertDialog buildDialog(Activity activity, final DialogOptions options) {
        DialogBuilder builder = new DialogBuilder(activity)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveText(options.positiveText)
                .setNegativeText(options.negativeText)
                .setIcon(options.icon)
                .setListener(new DialogBuilder.BuilderListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        if (options.callback != null) {
                            options.callback.onPositive(dialog);
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        if (options.callback != null) {
                            options.callback.onNegative(dialog);
                        }
                    }
                });

        return builder.create(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (options.callback != null) {
                    options.callback.onCancel(dialog);
                }
            }
        });
    }

    // Unlike buildDialog, this shows the dialog itself when the activity is usable, so showDialog
    // returns its result without a second show call.
    private static AlertDialog buildThemedDialog(Activity activity, int themeResId, final DialogOptions options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeResId)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(options.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.callback != null) {
                            options.callback.onPositive(dialog);
                        }
                    }
                })
                .setNegativeButton(options.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.callback != null) {
                            options.callback.onNegative(dialog);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (options.callback != null) {
                            options.callback.onCancel(dialog);
                        }
                    }
                });
        // The icon is set only when present; the custom path passes it to its builder even when
        // null.
        if (options.icon != null) {
            builder.setIcon(options.icon);
        }
        AlertDialog alertDialog = builder.create();
        // getWindow may return null, in which case the centering step is skipped and the dialog
        // keeps its default placement.
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // On a null or finishing activity the dialog is not shown, but the caller still gets the
        // created, unshown instance.
        if (activity != null && !activity.isFinishing()) {
            alertDialog.show();
        }
        return alertDialog;
    }

    public static AlertDialog showDialog(Activity activity, boolean useCustomDialog, final DialogOptions options) {
        // For example, useCustomDialog false takes the themed platform path and returns the dialog
        // that path has already shown.
        if (!useCustomDialog) {
            return buildThemedDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog, options);
        }
        AlertDialog dialog = buildDialog(activity, options);
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // The queue key is the options object's hash code, so enqueueing the same options instance
    // twice produces the same key string. withButtons selects the variant that also passes the
    // positive and negative texts.
    public static void enqueueDialog(WeakReference<Context> contextRef, boolean withButtons,
                                     final DialogOptions options) {
        DialogQueue.QueueCallback callback = new DialogQueue.QueueCallback() {
            @Override
            public void onPositive() {
                if (options.callback != null) {
                    // Each event gets a new NoopDialog, so calling dismiss or cancel on it from
                    // the callback has no effect on the queued dialog.
                    options.callback.onPositive(new NoopDialog());
                }
            }

            @Override
            public void onNegative() {
                if (options.callback != null) {
                    options.callback.onNegative(new NoopDialog());
                }
            }

            @Override
            public void onCancel() {
                if (options.callback != null) {
                    options.callback.onCancel(new NoopDialog());
                }
            }
        };

        if (withButtons) {
            // The context is read from the weak reference at enqueue time and passed on without a
            // null check.
            DialogQueue.enqueueWithButtons(contextRef.get(), String.valueOf(options.hashCode()),
                    options.title, options.message,
                    options.positiveText, options.negativeText, callback);
        } else {
            // Without buttons only the title and message go to the queue; the options' button
            // texts are not used.
            DialogQueue.enqueue(contextRef.get(), String.valueOf(options.hashCode()),
                    options.title, options.message, callback);
        }
    }

    /**
     * Placeholder handed to the callbacks of queued dialogs, which have no real dialog instance.
     */
    @BridgeVersion(value = {0, 1, 635, 1304})
    public static class NoopDialog implements DialogInterface {

        // Private, so instances are created only from within DialogHelper.
        private NoopDialog() {
        }

        // Does nothing, which lets shared callback code call cancel or dismiss on queued-dialog
        // events without effect.
        @Override
        public void cancel() {

        }

        @Override
        public void dismiss() {

        }
    }
}
