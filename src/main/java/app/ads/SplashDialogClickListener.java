/*
 * One click handler for three buttons, chosen by mode, with target and dialog cast to match. Modes
 * 0 and 1 expect a SplashActivity with an AlertDialog; any other mode expects a
 * SettingsMenuBinder. Mode 0 records privacy consent and goes on to prepareAd. Mode 1 needs two
 * taps within 2 seconds to exit. Other modes open the app's store listing.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.settings.SettingsMenuBinder;
import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;
import com.bramelia.correcthelper.ads.SplashActivity;

/**
 * 开屏 / 更新提示弹窗：确定 / 取消。
 *
 * mode 0 → 隐私接入页「确定」；mode 1 → 隐私接入页「取消」；mode 2 → 更新提示「去更新」
 */
public final class SplashDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Dialog dialog;

    /**
     * target and dialog must match the mode's expected types, or the click throws
     * ClassCastException.
     */
    public SplashDialogClickListener(Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SplashActivity activity = (SplashActivity) target;
                AlertDialog dialog = (AlertDialog) this.dialog;
                // Consent is stored as privacy_accepted in app_prefs before the dialog closes and
                // ad preparation starts; apply writes asynchronously.
                activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).apply();
                Log.d("SplashActivity", "用户已同意隐私政策");
                dialog.dismiss();
                activity.prepareAd();
                break;
            }
            case 1: {
                SplashActivity activity = (SplashActivity) target;
                AlertDialog dialog = (AlertDialog) this.dialog;
                // For example, with startTimeMillis 5000 a tap at 10000 differs by 5000 > 2000, so
                // it shows the toast and stores 10000. A second tap at 11500 differs by 1500, so
                // the app exits; a gap of exactly 2000 also exits. If the activity's stored time
                // is under 2 seconds old, the first tap already exits.
                if (System.currentTimeMillis() - activity.startTimeMillis > 2000L) {
                    Toast.makeText(activity, "再次点击将退出应用", Toast.LENGTH_SHORT).show();
                    activity.startTimeMillis = System.currentTimeMillis();
                } else {
                    Log.d("SplashActivity", "用户坚持不同意隐私政策，退出应用");
                    dialog.dismiss();
                    activity.finish();
                }
                break;
            }
            default: {
                SettingsMenuBinder binder = (SettingsMenuBinder) target;
                Dialog dialog = this.dialog;
                dialog.dismiss();
                MainActivity activity = binder.activity;
                Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                String installer = binder.getInstallerPackage();
                // When the installer is known, the intent is pinned to that store; null leaves it
                // open to any handler.
                if (installer != null) {
                    marketIntent.setPackage(installer);
                }
                try {
                    // If the pinned intent has no handler, a second intent without a package
                    // restriction is offered through a chooser.
                    if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(marketIntent);
                        break;
                    }
                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", marketUri);
                    if (fallbackIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(Intent.createChooser(fallbackIntent, activity.getString(
                                R.string.settings_update_choose_store)));
                        break;
                    }
                } catch (ActivityNotFoundException exception) {
                    Log.w("SettingsMenuBinder", "No app store can handle update intent", exception);
                }
                // Reached when neither intent resolves or starting throws; duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(R.string.settings_no_update_store), 0)
                        .show();
                break;
            }
        }
    }
}
