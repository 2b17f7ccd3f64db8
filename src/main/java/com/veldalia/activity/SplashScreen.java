package com.veldalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.example.commoncodelibrary.utils.PermissionDialogUtils;

import app.main.AppState;
import app.main.LayoutVariantChecker;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Initial splash screen to check layout variants and potentially skip navigation.
 */
public final class SplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setRequestedOrientation(
                PermissionDialogUtils.Companion.getScreenOrientation(this));
        setContentView(com.ip_camera_monitor.R.layout.activity_splash_screen);
        // Only perform splash routing on fresh launch (no saved state)
        if (savedInstanceState == null) {
            AppState.INSTANCE.setStatusText(Locale.getDefault().toString());
            boolean layoutPickScreen = LayoutVariantChecker.INSTANCE.check(this);
            if (!layoutPickScreen) {
                // Add a deliberate 2-second delay before navigating to main screen
                Looper looper = Looper.myLooper();
                Intrinsics.checkNotNull(looper);
                new Handler(looper).postDelayed(() -> navigateToMain(this), 2000L);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Prevent back navigation from Splash screen
    }

    private static final void navigateToMain(SplashScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intent intent = new Intent(screen, MainScreen.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
