/*
 * Checks under Robolectric that JPushClient's init and setAlias reach JPushInterface, by reading
 * back the "jpush" preferences file that JPushInterface writes. It also checks that the two push
 * services are declared in the manifest and survive creation and message callbacks.
 */
package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initAndAliasReachJPush() {
        JPushClient.init(context);
        JPushClient.setAlias(context, 7, "user42");
        SharedPreferences jpush = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        assertTrue(jpush.getBoolean("init", false));
        // The sequence number is passed through unchanged, so the stored value must equal the 7
        // given above.
        assertEquals(7, jpush.getInt("sequence", 0));
        assertEquals("user42", jpush.getString("alias", null));
    }

    @Test
    public void servicesAreDeclaredAndCreated() throws Exception {
        for (Class<?> service : new Class<?>[] {MessageService.class, UserService.class}) {
            // getServiceInfo throws NameNotFoundException when the component is not declared in
            // the merged manifest, so this loop fails the test for a missing declaration.
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
        }
        MessageService messages = Robolectric.setupService(MessageService.class);
        // The callbacks get empty bundles; the test passes as long as neither throws.
        messages.onMessageReceived(context, new Bundle());
        messages.onNotifyMessageReceived(context, new Bundle());
        Robolectric.setupService(UserService.class);
    }
}
