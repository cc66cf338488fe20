/*
 * Follows the launcher start path with native graphics, so views measure and draw as on a device,
 * then reports on the resulting screen. launch resolves the activity class through the manifest,
 * sets it up with the launcher intent and idles the main looper. It then prints the decor view
 * tree and renders that same tree into a PNG. print walks depth-first and stops at any view that
 * is not VISIBLE, which also skips that view's whole subtree.
 */
package com.syrara.autodialer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. It starts the app as the launcher does (the Application,
 * then the manifest's launcher activity), prints what the first screen shows and saves a picture
 * of it as target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is passed in, so the activity receives the same ACTION_MAIN intent a
        // real launch delivers.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs anything the activity posted to the main looper during setup before the screen is
        // read or drawn.
        ShadowLooper.idleMainLooper();

        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + type.getName());
        View root = activity.getWindow().getDecorView();
        print(root);

        // Sized from the decor view's laid-out width and height; Bitmap.createBitmap throws if
        // either is zero, so layout must have completed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launcher.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void print(View view) {
        // An invisible or gone view returns at once, so text inside a hidden container is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view with text prints it; an empty one prints its hint in parentheses instead,
        // which string concatenation shows as (null) when no hint is set.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] (" + ((TextView) view).getHint() + ")");
        }
        // Children are visited in index order, so the output follows the view tree depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
