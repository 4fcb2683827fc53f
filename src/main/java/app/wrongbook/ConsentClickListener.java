/*
 * Click handler shared by several MainActivity dialogs. The action value picks the button's
 * behaviour: accepting the privacy policy, asking for camera permission, cancelling a pending
 * verification, opening parent verification, or opening the app's system settings page. Every
 * branch dismisses the dialog. The two-argument constructor always builds the parent-verification
 * handler.
 */
package app.wrongbook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.ParentVerifyActivity;

import app.ads.AdManager;


public final class ConsentClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ConsentClickListener(MainActivity mainActivity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final AlertDialog dialog = this.dialog;
        final MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                // Stores acceptance in the app_prefs file. apply writes asynchronously, so the
                // flag is set in memory at once but may reach disk later.
                mainActivity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).apply();
                Log.d("Privacy", "用户已同意隐私政策");
                dialog.dismiss();
                AdManager.initSdk(mainActivity);
                AdManager.awaitSdkReady(null);
                if (!mainActivity.adDisabled) {
                    // If the SDK is already initialized and ready, the banner loads immediately;
                    // otherwise an AdSdkCallback is registered to continue once it is.
                    if (!AdManager.initialized || !TTAdSdk.isSdkReady()) {
                        AdManager.awaitSdkReady(new AdSdkCallback(mainActivity));
                    } else {
                        mainActivity.loadBannerAd();
                    }
                }
                break;
            case 1:
                // The flag is written before the launch, so it is set whatever the outcome of the
                // request.
                mainActivity.getSharedPreferences("camera_permission_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_requested_permission", true).apply();
                mainActivity.pickImageLauncher.launch("android.permission.CAMERA");
                dialog.dismiss();
                break;
            case 2:
                mainActivity.pendingVerifyAction = null;
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                mainActivity.cropLauncher.launch(new Intent(mainActivity, ParentVerifyActivity.class));
                break;
            default:

                // Opens this app's details page in system settings. If starting it throws, the
                // exception is caught and a toast asks the user to go there by hand. The dialog
                // closes either way.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri fromParts = Uri.fromParts("package", mainActivity.getPackageName(), null);
                    intent.setData(fromParts);
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mainActivity, "无法打开设置页面，请手动前往系统设置开启权限", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
        }
    }

    public ConsentClickListener(AlertDialog dialog, MainActivity mainActivity) {
        this.action = 3;
        this.dialog = dialog;
        this.activity = mainActivity;
    }
}
