/*
 * Drives MainActivity under Robolectric and uses ShadowMainActivity to capture the string that
 * MainActivity hands to the native side. The extras of each new intent must arrive as one JSON
 * object with string values. The values must be escaped so they parse back intact. Empty extras
 * must give "{}", and an intent with no extras must give an empty string.
 */
package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The launch intent is resolved from the manifest's launcher entry, so both tests start
     * MainActivity the way the home screen would.
     */
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("app.android");

    @Test
    public void startsAsTheLauncherActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("app.android", activity.getPackageName());
    }

    @Test
    public void newIntentExtrasReachNativeCodeAsJson() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent intent = new Intent().putExtra("user", "ann").putExtra("token", "t1");
        ShadowMainActivity.received = null; // static: an earlier run's value must not pass for this one
        activity.onNewIntent(intent);
        assertSame(intent, activity.getIntent());
        String json = ShadowMainActivity.received;
        // The length 27 is exactly {"user":"ann","token":"t1"}, which allows no spaces or extra
        // keys. Key order is not fixed, so the pairs are then checked with contains.
        assertEquals(json, 27, json.length());
        assertEquals(true, json.contains("\"user\":\"ann\"") && json.contains("\"token\":\"t1\""));

        // The quotes, backslash and newline must be escaped for the JSON to parse. The int extra 3
        // must come back as the string "3".
        activity.onNewIntent(new Intent().putExtra("note", "say \"hi\"\\\n").putExtra("count", 3));
        JSONObject parsed = new JSONObject(ShadowMainActivity.received);
        assertEquals("say \"hi\"\\\n", parsed.getString("note"));
        assertEquals("3", parsed.getString("count"));

        // putExtras with an empty Bundle leaves the intent with an extras bundle that holds no
        // keys, giving "{}". The plain new Intent() below has no extras at all, giving "".
        activity.onNewIntent(new Intent().putExtras(new Bundle()));
        assertEquals("{}", ShadowMainActivity.received);
        activity.onNewIntent(new Intent());
        assertEquals("", ShadowMainActivity.received);
    }
}
