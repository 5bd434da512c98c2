/*
 * Runs one session end to end. It starts the app, hands login extras to the native side, registers
 * with JPush and prints what was kept, and marks WeChat as installed. It then shares a text, lets
 * the share activity run, and prints the intent that would reach WeChat.
 */
package app.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start here: Robolectric is Android, and this class (with ShadowMainActivity) plays Qt's
 * native side. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("app.android");
        MainActivity app = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        app.onNewIntent(new Intent().putExtra("user", "ann").putExtra("token", "t1"));

        JPushClient.init(app);
        JPushClient.setAlias(app, 1, "ann");
        System.out.println("JPush keeps: " + app.getSharedPreferences("jpush", 0).getAll());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the WeChat package must come before the share activity runs. Without it
        // sendToWXActive starts nothing, toWeChat below is null, and the print fails.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        System.out.println("isAvilable(com.tencent.mm) = " + WeChatMain.isAvilable("com.tencent.mm", app));
        System.out.println("shareMsgs = " + WeChatMain.shareMsgs("0", "Hello from Back end", "greeting", app));
        // shareMsgs starts sendToWXActive from the app; getNextStartedActivity takes that intent
        // off the queue.
        Intent share = shadowOf(app).getNextStartedActivity();
        // Only create() is run, which is enough for sendToWXActive to start its intent to WeChat.
        sendToWXActive sender = Robolectric.buildActivity(sendToWXActive.class, share).create().get();
        Intent toWeChat = shadowOf(sender).getNextStartedActivity();
        System.out.println("WeChat got: " + toWeChat.getComponent().flattenToShortString()
                + " text=" + toWeChat.getStringExtra("_wxtextobject_text"));
    }
}
