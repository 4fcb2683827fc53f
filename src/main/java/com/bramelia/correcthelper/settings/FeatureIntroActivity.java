/*
 * Static feature-introduction screen with no title bar; its only behavior is the back control.
 */
package com.bramelia.correcthelper.settings;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bramelia.correcthelper.R;

import androidx.appcompat.app.AppCompatActivity;

import v7.d_2;

public class FeatureIntroActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before `setContentView` because window features cannot be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_2.f(getWindow());
        setContentView(R.layout.settings_activity_feature_intro);

        RelativeLayout title = findViewById(R.id.back);
        title.setOnClickListener(new com.google.android.material.datepicker.l_2(2, this));
    }

}
