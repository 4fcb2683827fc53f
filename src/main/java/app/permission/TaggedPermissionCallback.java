/*
 * Handles a permission result by recording the outcome under its tag through PermissionLog, with
 * the denied permission on refusal. It then finishes the activity in either case.
 */
package app.permission;

import com.lorradex.al.AbstractPermissionCallback;
import com.lorradex.al.PermissionLog;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class TaggedPermissionCallback extends AbstractPermissionCallback
{
    public final String tag;
    public final TTDelegateActivity activity;
    public TaggedPermissionCallback(TTDelegateActivity activity, String tag)
    {
        super();
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onGranted()
    {
        PermissionLog.logGranted(this.tag);
        this.activity.finish();
    }

    @Override
    public final void onDenied(String deniedPermission)
    {
        PermissionLog.logDenied(this.tag, deniedPermission);
        this.activity.finish();
    }
}
