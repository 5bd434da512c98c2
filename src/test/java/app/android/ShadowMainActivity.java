/*
 * Replaces MainActivity's native method so that tests can run it without the Qt library.
 */
package app.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays Qt's native side: keeps and prints what MainActivity hands to jumpToLoginJava. */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    /**
     * Static so that tests can read it without reaching the shadow instance. It keeps only the
     * latest call.
     */
    public static String received;

    @Implementation
    protected static void jumpToLoginJava(String params) {
        received = params;
        System.out.println("native side got: " + params);
    }
}
