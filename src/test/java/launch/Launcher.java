package launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendStandIn;

/**
 * The start of the program here: starts the backend stand-in on this machine, points the app at it,
 * boots the app under Robolectric from its manifest and launcher intent (with an optional deep link),
 * lets the main looper run, prints the texts the screen shows and saves a screenshot.
 *
 * <pre>mvn -q test-compile exec:java -Dexec.mainClass=launch.Launcher -Dexec.classpathScope=test [-Dexec.args=LINK]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class Launcher {

    public static void main(String[] args) {
        BackendStandIn server = BackendStandIn.start(0);
        Screen.pointAppAt(server);
        if (args.length > 0) System.setProperty("launch.link", args[0]);
        // As surefire's argLine: the android-all jar is instrumented here rather than taken preinstrumented.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("launch.link"));
        Screen.settle();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("target/launch.png");
        Screen.save(activity, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Boots the launcher activity that the manifest names, as the home screen would, with an optional deep link. */
    public static Activity launch(String link) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        Intent intent = link == null ? main : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName(context, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
