// Stand-in for the device: starts the app under Robolectric as a launcher would, taps views by id
// name ("back" presses Back, "wait" lets a second pass, "launch" taps the app's icon again, "crash"
// throws an uncaught exception), prints the texts the window and the dialogs showing show, the last
// toast and the analytics events logged, and writes a PNG of the window. Not a test; it asserts nothing.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRunner {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(DeviceRunner.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(start(intent));
        Activity activity = screens.peek().get();
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            Dialog dialog = shownDialog();
            if (name.equals("wait")) {
                // A user's pause: the clock moves on a second, running what falls due in it.
                System.out.println("wait");
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else if (name.equals("launch")) {
                // The app's icon tapped again, in the same process.
                System.out.println("tap launch");
                screens.push(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            } else if (name.equals("crash")) {
                // An exception no code catches reaches the thread's default handler.
                System.out.println("crash");
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            } else if (name.equals("back")) {
                // Back goes to a dialog in front first, as on a device.
                System.out.println("tap back");
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
            } else {
                int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
                if (id == 0) {
                    id = app.getResources().getIdentifier(name, "id", "android");
                }
                View view = dialog != null ? dialog.findViewById(id) : null;
                view = view != null ? view : activity.findViewById(id);
                if (view != null) {
                    System.out.println("tap " + name);
                    view.performClick();
                } else {
                    // A menu item (toolbar or drawer) that is not shown as a view is picked from the menu.
                    System.out.println("tap " + name + (Shadows.shadowOf(activity).clickMenuItem(id) ? ": menu item" : ": not shown"));
                }
            }
            idle();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            // A permission request is started too, but has no screen of the app to show.
            if (next != null && next.getComponent() != null) {
                // A new task clears the screens of the old one.
                boolean clear = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                // The screen left behind is paused and stopped before the new one is created,
                // whereas a device pauses it, creates and resumes the new screen, and only then
                // stops it; code that relies on that order runs in a different order here.
                screens.peek().pause().stop();
                while (clear && !screens.isEmpty()) {
                    screens.pop().destroy();
                }
                screens.push(start(next));
            } else if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                // A finished screen leaves the one below it, which comes back to the front; the
                // last one leaves the device's home screen (the app's process lives on).
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) {
                    screens.peek().restart().resume();
                    idle();
                } else {
                    System.out.println("left the app");
                }
            }
            activity = screens.isEmpty() ? activity : screens.peek().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName());
        print(root);
        printDialog();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture " + png.getPath());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        StringBuilder logged = new StringBuilder("logged:");
        for (AnalyticsEvent event : Analytics.a().events) {
            logged.append(' ').append(event.name).append(event.params.values());
        }
        System.out.println(logged);
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /**
     * Prints each dialog showing, the one in front last.
     */
    static void printDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    /**
     * The dialog in front, if one is showing.
     */
    private static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper dry a few times with pauses between, so that what background threads
     * (loaders) post to it shows too.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
