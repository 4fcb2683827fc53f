// Stand-in for the ad SDK's delegate activity that asks for permissions; a plain Activity.
package com.bytedance.msdk.api.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
