/*
 * Activity offering entry points around SMP. A download link opens ActivityWebView with a link and
 * a title as extras, and a button starts the login activity for a result. Another button opens a
 * tutorial video URL, and the back image or the system back key returns to MainScreen. Both the
 * orientation and the main button's label depend on whether LayoutVariantChecker reports a tablet.
 */
package com.veldalia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.ip_camera_monitor.R;

import app.main.LayoutVariantChecker;

@SuppressLint("all")
public final class ConnectToSMP extends AppCompatActivity {

    private static final void openDownloadLink(ConnectToSMP activity, View view) {
        Intent intent = new Intent(activity, ActivityWebView.class);
        // Both extras are read from string resources at click time, so they follow the current
        // locale.
        intent.putExtra("links", activity.getString(R.string.SMP_Download_Link));
        intent.putExtra("title", activity.getString(R.string.smp));
        activity.startActivity(intent);
    }


    private static final void openLoginScreen(ConnectToSMP activity, View view) {
        // Launched for a result under request code 101, which any result handling has to match to
        // recognise this launch.
        activity.startActivityForResult(new Intent(activity, LoginInToSecurityMonitorPro.class), 101);
    }

    private static final void openTutorialVideo(ConnectToSMP activity, View view) {
        // The tutorial is opened through the shared PermissionDialogUtils helper rather than the
        // in-app web view used for the download link.
        PermissionDialogUtils.Companion.openTutorial(activity, "https://www.vendor.example/tutorials/IPCM/IPCM-SMP.mp4");
    }

    private static final void goBack(ConnectToSMP activity, View view) {
        // Routed through onBackPressed so the back icon and the system back key take the same
        // path.
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new MainScreen and finishes this activity, instead of using the
        // default back behaviour.
        Intent intent = new Intent(this, MainScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_smp);


        // Phones are locked to portrait and tablets to landscape.
        if (!LayoutVariantChecker.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The tablet check runs again here to choose a separate string resource for the button
        // label on tablets.
        if (LayoutVariantChecker.isTablet(this)) {
            ((Button) findViewById(R.id.btn_haveSMP)).setText(getString(R.string.i_already_have_security_monitor_pro_on_my_pc_tab));
        } else {
            ((Button) findViewById(R.id.btn_haveSMP)).setText(getString(R.string.i_already_have_security_monitor_pro_on_my_pc));
        }


        findViewById(R.id.linkClick).setOnClickListener(v -> openDownloadLink(this, v));


        findViewById(R.id.btn_haveSMP).setOnClickListener(v -> openLoginScreen(this, v));


        findViewById(R.id.btnOpenUrl).setOnClickListener(v -> openTutorialVideo(this, v));


        findViewById(R.id.bPress).setOnClickListener(v -> goBack(this, v));
    }
}
