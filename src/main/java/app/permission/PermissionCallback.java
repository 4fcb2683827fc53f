/*
 * Handles a permission result for a delegate activity. On grant or denial it logs the outcome,
 * including the denied permission name. It then posts a mode-0 EmojiInitTask, which returns
 * without doing any work, and finishes the activity whichever way the request went.
 */
package app.permission;

import com.lorradex.al.AbstractPermissionCallback;
import com.lorradex.kgt.Dispatcher;
import com.lorradex.kgt.Logger;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class PermissionCallback extends AbstractPermissionCallback
{
    public final TTDelegateActivity activity;
    public PermissionCallback(TTDelegateActivity delegateActivity)
    {
        super();
        this.activity = delegateActivity;
    }

    @Override
    public final void onGranted()
    {
        Logger.d("TMe", "-------=----- onGranted");
        Dispatcher.post(new EmojiInitTask(0));
        this.activity.finish();
    }

    @Override
    public final void onDenied(String deniedPermission)
    {
        Logger.d("TMe", "-------=----- onDenied: ".concat(String.valueOf(deniedPermission)));
        "android.permission.READ_PHONE_STATE".equals(deniedPermission);
        Dispatcher.post(new EmojiInitTask(0));
        this.activity.finish();
    }
}
