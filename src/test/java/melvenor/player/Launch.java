/*
 * Runs the app in Robolectric as a manual launcher, not as a check. It starts the local server and
 * signs in for any screen other than the splash. Then it builds the chosen activity and pumps the
 * main looper for about four seconds. Finally it prints every visible text and renders the screen,
 * or the dialog showing over it, to target/screen.png. The screen property names a class relative
 * to the activity package. The output file is opened directly, so the target directory must
 * already exist.
 */
package melvenor.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric, its host. Not a test (surefire's default run skips it):
 * {@code mvn -q test -Dtest=Launch [-Dscreen=SelectPlayerActivity | -Dscreen=UI.OneUIActivity ...]}. Starts the stand-in server, launches
 * SplashActivity or the named screen (signed in to the stand-in server as demo), lets the main looper run, prints the visible texts and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Launch {

    @Test
    public void launch() throws Exception {
        StandInServer server = Host.start();
        // Any other value is appended to the activity package, so "UI.OneUIActivity" resolves into
        // its subpackage.
        String screen = System.getProperty("screen", "SplashActivity");
        // Screens behind the licence open with the preferences that a sign-in would have written.
        if (!screen.equals("SplashActivity")) Host.signIn(RuntimeEnvironment.getApplication(), server);
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity fails
        // at asSubclass.
        Class<?> cls = Class.forName("melvenor.player.activity." + screen);
        Intent intent = new Intent().setClassName("melvenor.player", cls.getName());
        // setup runs create, start and resume and makes the window visible, so the layout exists
        // before its texts are read.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // Background tasks post their results to the main looper: run it until the app settles.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity shown = activity;
        // The screen shown stays the launched one. An activity it started is only named, never
        // built.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen: " + shown.getClass().getSimpleName()
                + (next != null ? "  (started " + next.getComponent() + ")" : ""));
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // When a dialog is showing, its window replaces the activity's window as the one drawn.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog:");
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            printTexts(root);
        }
        // A view that was never laid out measures 0, and a bitmap needs at least 1×1, hence the
        // max(1, …).
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // The recursion stops at any view that is INVISIBLE or GONE, so nothing inside a hidden
        // parent is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
