/*
 * Host activity with a single fragment container. onCreate places an SmpConnectFragment in
 * fragment_container_view, looks up the app bar, back icon and title view, and on tablets sets the
 * app bar height to 70dp. Fragments can change the screen title through showTitle, which relies on
 * the titleText stored in onCreate. Back leaves for MainScreen only when SmpConnectFragment is
 * showing; from any other fragment it puts SmpConnectFragment back in.
 */
package com.veldalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.ip_camera_monitor.R;

import app.main.LayoutVariantChecker;
import app.talvavel.SmpConnectFragment;

public final class SMPFeatures extends AppCompatActivity {
    public TextView titleText;

    private static final void onBackClick(SMPFeatures activity, View view) {
        activity.onBackPressed();
    }

    private final void replaceFragment(FragmentActivity activity, Fragment fragment) {
        // A null fragment is ignored, so no transaction is started.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_view, fragment);
            // The back-stack entry is added with a null name, so it cannot be popped by name
            // later.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    public final TextView getTitleText() {
        return this.titleText;
    }

    @Override
    public void onBackPressed() {
        // The check is by type on whatever fragment is in the container, so a freshly created
        // SmpConnectFragment counts the same as the first one.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof SmpConnectFragment) {
            Intent intent = new Intent(this, MainScreen.class);
            this.startActivity(intent);
            this.finish();
        } else {
            // Returning to the first fragment creates a new instance rather than reusing the
            // earlier one, so its state starts over.
            this.replaceFragment(this, new SmpConnectFragment());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation comes from the shared PermissionDialogUtils helper, as in most other screens.
        setRequestedOrientation(PermissionDialogUtils.Companion.getScreenOrientation(this));
        setContentView(R.layout.activity_smp_features);

        this.replaceFragment(this, new SmpConnectFragment());

        final RelativeLayout relativeLayout = this.findViewById(R.id.clAppBar);
        final ImageView ivBackPress = this.findViewById(R.id.ivBackPress);
        // Stored here so that showTitle can reach the title view later.
        this.setTitleText(this.findViewById(R.id.tvScanNetworkTitle));
        if (LayoutVariantChecker.isTablet(this)) {
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            // 70 is converted from dp to pixels; at a display density of 2.0 this gives 140 after
            // truncation to int.
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0F, this.getResources().getDisplayMetrics());
            layoutParams.height = (int) applyDimension;
        }

        ivBackPress.setOnClickListener((v) -> {
            onBackClick(this, v);
        });

    }

    public final void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public final void showTitle(String title) {
        // Throws if called before onCreate has stored titleText.
        getTitleText().setText(title);
    }
}
