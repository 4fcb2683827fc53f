package com.bramelia.correcthelper.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.SettingsConfig;

import com.bramelia.correcthelper.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import v7.d_2;

public class AboutActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before `setContentView`; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_2.f(getWindow());
        setContentView(R.layout.settings_activity_about);

        SettingsConfig config = SettingsConfig.getInstance();

        RelativeLayout title = findViewById(R.id.back);
        title.setOnClickListener(new com.google.android.material.datepicker.l_2(1, this));

        ImageView appLogo = findViewById(R.id.app_icon_iv);
        // Zero means no logo, and the view is hidden.
        if(config.logoResId != 0){
            appLogo.setImageResource(config.logoResId);
        }else{
            appLogo.setVisibility(View.GONE);
        }

        TextView slogan = findViewById(R.id.slogan_tv);
        // Zero keeps the layout's own text.
        if(config.sloganResId != 0){
            slogan.setText(config.sloganResId);
        }

        TextView version = findViewById(R.id.version_tv);
        // Stays empty if the package lookup fails, so the version line still shows, just without a
        // name.
        String versionName = "";
        try {
            // Flags 0 ask for the basic package info only, which is enough for `versionName`.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionText = getString(R.string.settings_about_version_format, versionName);
        version.setText(versionText);

        TextView copyright = findViewById(R.id.copyright_tv);
        // Taken from the device clock each time the screen is created, so the shown year follows
        // the current date rather than a fixed value.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year is passed as an integer format argument to the string resource.
        copyright.setText(getString(R.string.settings_about_copyright, year));
    }
}
