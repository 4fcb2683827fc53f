/*
 * Handles three kinds of activity results for MainActivity, chosen by the eventType fixed at
 * construction. Type 1 is a capture result: on success it wraps the file at activity.photoPath in
 * a FileProvider URI, creates an output file under the cache crops folder, and starts
 * UCropActivity with free-style cropping and quality 90 under request code 1001. Type 2 takes a
 * permission Boolean and either launches the camera or shows a toast. Any other type runs
 * activity.pendingVerifyAction only when the stored verified flag is set, and then clears it.
 */
package app.wrongbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCropActivity;
import com.bramelia.correcthelper.MainActivity;

import java.io.File;
import kotlin.jvm.functions.Function0;

public final class CaptureResultHandler implements ActivityResultCallback {
    public final int eventType;
    public final MainActivity activity;

    public CaptureResultHandler(MainActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The type of obj depends on eventType: ActivityResult for 1 and the default case, Boolean
        // for 2. A mismatch throws ClassCastException.
        int i = eventType;
        MainActivity activity = this.activity;
        switch (i) {
            case 1:
                ActivityResult captureResult = (ActivityResult) obj;
                if (captureResult.getResultCode() == Activity.RESULT_OK) {
                    String photoPath = activity.photoPath;
                    // A null photoPath returns silently with no toast, unlike a path whose file is
                    // missing.
                    if (photoPath != null) {
                        File file = new File(photoPath);
                        if (file.exists()) {
                            // The authority must equal the package name plus ".fileprovider",
                            // matching a FileProvider declared in the manifest, or getUriForFile
                            // throws.
                            Uri sourceUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                            Uri outputUri = null;
                            // The millisecond timestamp gives each crop its own file name in the
                            // shared crops folder.
                            String fileName = "cropped_" + System.currentTimeMillis() + ".jpg";
                            File cacheRoot = new File(activity.getCacheDir(), "correct_helper");
                            File cropDir = new File(cacheRoot, "crops");
                            // If the folder neither exists nor can be created, outputUri stays
                            // null and the toast below ends the flow.
                            if (cropDir.exists() || cropDir.mkdirs()) {
                                outputUri = Uri.fromFile(new File(cropDir, fileName));
                            }
                            if (outputUri == null) {
                                Toast.makeText(activity, "\u65e0\u6cd5\u521b\u5efa\u4e34\u65f6\u56fe\u7247\u76ee\u5f55\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 90);
                            Intent intent = new Intent();
                            Bundle extras = new Bundle();
                            extras.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                            extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                            // The option keys go into the same extras as the two URIs, so
                            // UCropActivity reads everything from one bundle.
                            extras.putAll(bundle);
                            intent.setClass(activity, UCropActivity.class);
                            intent.putExtras(extras);
                            // The crop result comes back through the activity's onActivityResult
                            // under request code 1001, not through this callback.
                            activity.startActivityForResult(intent, 1001);
                            return;
                        }
                        Toast.makeText(activity, "\u672a\u627e\u5230\u7167\u7247\u6587\u4ef6\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                // Any result code other than RESULT_OK, including a cancel, lands here.
                Toast.makeText(activity, "\u5df2\u53d6\u6d88\u62cd\u7167", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    activity.launchCamera();
                    return;
                } else {
                    Toast.makeText(activity, "\u672a\u83b7\u5f97\u76f8\u673a\u6743\u9650\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\u62cd\u7167\u8bc6\u522b", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ActivityResult verifyResult = (ActivityResult) obj;
                // The decision comes from the stored preference, read fresh on every call.
                if (activity.getSharedPreferences("parent_verify_prefs", Context.MODE_PRIVATE).getBoolean("is_parent_verified", false)) {
                    Function0 action = activity.pendingVerifyAction;
                    if (action != null) {
                        action.invoke();
                    }
                }
                // The action is cleared whether or not it ran, so it cannot fire again on a later
                // result.
                activity.pendingVerifyAction = null;
                return;
        }
    }
}
