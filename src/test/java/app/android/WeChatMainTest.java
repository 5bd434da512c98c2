/*
 * Tests WeChatMain's helpers for finding, opening and launching other apps. Robolectric's package
 * manager decides what is installed or can handle an intent, and the shadow activity records each
 * activity started. Installed packages and resolvable URIs count as available. Some schemes are
 * opened even when nothing handles them, while the zhouse scheme needs a handler and shows a toast
 * otherwise. Package names launch the launcher activity with the parameters attached.
 */
package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatMainTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh activity and an
     * empty started-activity queue.
     */
    private final MainActivity app = Robolectric.setupActivity(MainActivity.class);

    /**
     * Registers a viewer activity for this intent in Robolectric's package manager, so that
     * lookups with an equal intent find a handler.
     */
    private void handle(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.viewer";
        handler.activityInfo.name = "com.example.viewer.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    @Test
    public void isAvilableFindsPackagesAndUriHandlers() {
        // The app's own package counts as installed. A URI counts only once a handler is
        // registered. An unknown package and an empty string both give 0.
        assertEquals(1, WeChatMain.isAvilable("app.android", app));
        handle(new Intent().setData(Uri.parse("viewer://open")));
        assertEquals(1, WeChatMain.isAvilable("viewer://open", app));
        assertEquals(0, WeChatMain.isAvilable("com.example.missing", app));
        assertEquals(0, WeChatMain.isAvilable("", app));
    }

    @Test
    public void openOtherAppBySchemeOrPackage() {
        assertEquals(1, WeChatMain.openOtherApp("start://login", "abc", app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("start://login"), started.getData());
        assertEquals("abc", started.getStringExtra("token"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        assertEquals(1, WeChatMain.openOtherApp("laobanliang://home", "abc", app));
        assertEquals(Uri.parse("laobanliang://home"), shadowOf(app).getNextStartedActivity().getData());

        assertEquals(1, WeChatMain.openOtherApp("zhouse://room", "abc", app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("该版本暂不支持", ShadowToast.getTextOfLatestToast());
        // Once a handler for ACTION_VIEW on this URI is registered, the same call starts the
        // activity.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("zhouse://room")));
        assertEquals(1, WeChatMain.openOtherApp("zhouse://room", "abc", app));
        assertEquals(Uri.parse("zhouse://room"), shadowOf(app).getNextStartedActivity().getData());

        // Given a package name rather than a URI, the launcher activity of that package is
        // started, with the parameters under "openparams". An unknown package gives 0.
        assertEquals(1, WeChatMain.openOtherApp("app.android", "{\"a\":1}", app));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"a\":1}", started.getStringExtra("openparams"));
        assertEquals(0, WeChatMain.openOtherApp("com.example.missing", "abc", app));
    }

    @Test
    public void loadOtherAppLaunchesInstalledPackagesOnly() {
        assertEquals(1, WeChatMain.loadOtherApp("app.android", app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A package that is not installed gives 0 and starts nothing.
        assertEquals(0, WeChatMain.loadOtherApp("com.example.missing", app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void roundTripChecksAnswerOne() {
        assertEquals(1, WeChatMain.mtests("ping"));
        assertEquals(1, WeChatMain.testApp("app.android", "{}", app));
    }
}
