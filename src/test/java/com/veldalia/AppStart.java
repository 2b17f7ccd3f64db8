/*
 * Finds the launcher activity through the package manager, builds it, lets two seconds of
 * main-looper time pass and then builds the first activity it started. That second activity's
 * window is measured to the full display and drawn onto an ARGB bitmap. Each dialog still showing
 * is drawn centred over it, and every visible, non-empty text is printed. show and printTexts
 * serve both the window and the dialogs, differing only in the measure mode.
 */
package com.veldalia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app from its launcher under Robolectric and writes what is on screen: target/app-start.png and the shown texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that resolves MAIN with LAUNCHER in the app's own package.
        // get(0) throws if there is none.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        System.out.println("Launcher: " + launcher);
        // Passing the launch intent lets the activity see it as the intent that started it.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // Runs main-looper tasks that fall due within two seconds, so a delayed hand-over has time
        // to happen. If nothing is started in that window, next is null and the following line
        // fails.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Hands over to: " + next.getComponent().getClassName());
        // Builds the next activity with the intent that was actually started, so its extras reach
        // it.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics size = shown.getResources().getDisplayMetrics();
        Bitmap picture = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // EXACTLY makes the activity window fill the screen. Dialogs get AT_MOST so they can wrap
        // their content and be centred.
        show(shown.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that have since been dismissed, so only those
            // still showing are drawn.
            if (!dialog.isShowing()) continue;
            System.out.println("Dialog on top:");
            // Colours over the activity picture before each dialog is drawn on top of it.
            canvas.drawColor(0x99000000);
            show(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        }
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream png = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen: target/app-start.png (" + size.widthPixels + "x" + size.heightPixels + ")");
    }

    /** Lays the window out on the screen (a dialog centred), draws it and prints its texts. */
    private static void show(View root, Canvas canvas, int mode) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        root.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        // Centres the measured view. For example, a 900x600 dialog on a 1080x1920 canvas is drawn
        // at (90, 660). A window measured EXACTLY gets an offset of 0.
        canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
        root.draw(canvas);
        canvas.restore();
        // Texts are printed after drawing, in the same depth-first order printTexts walks the view
        // tree.
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
