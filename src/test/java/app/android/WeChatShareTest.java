/*
 * Tests WeChat sharing in two steps. WeChatMain.shareMsgs or shareMsg starts sendToWXActive, and
 * that activity builds the request and starts WeChat with the message in the extras. The helper
 * sent replays the second step and returns what reached WeChat. Types "0", "1" and "2" share a
 * text, a file and a mini program. A mini program needs a thumbnail made from an image file.
 */
package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatShareTest {
    private final MainActivity app = Robolectric.setupActivity(MainActivity.class);

    /** Runs the sendToWXActive that the share started; returns what reached WeChat, or null. */
    private Intent sent(boolean installed) {
        // The package must be installed before sendToWXActive is created, because it checks for
        // WeChat when it runs.
        if (installed) {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(weChat);
        }
        Intent share = shadowOf(app).getNextStartedActivity();
        sendToWXActive activity = Robolectric.buildActivity(sendToWXActive.class, share).create().get();
        // Null when sendToWXActive started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesText() {
        WeChatMain.shareMsgs("0", "hello", "greeting", app);
        Intent wx = sent(true);
        Bundle extras = wx.getExtras();
        assertEquals("hello", extras.getString("_wxtextobject_text"));
        assertEquals("greeting", extras.getString("_wxobject_description"));
    }

    @Test
    public void sharesFile() throws Exception {
        File file = new File(app.getCacheDir(), "report.txt");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The file holds the bytes 1, 2, 3, so index 2 of the sent data must be 3. The arguments
        // "monthly" and "report" become the description and the title.
        WeChatMain.shareMsg("1", file.getPath(), "monthly", "report", "txt", app);
        Bundle extras = sent(true).getExtras();
        assertEquals(3, extras.getByteArray("_wxfileobject_fileData")[2]);
        assertEquals(file.getPath(), extras.getString("_wxfileobject_filePath"));
        assertEquals("report", extras.getString("_wxobject_title"));
        assertEquals("monthly", extras.getString("_wxobject_description"));
    }

    /**
     * Writes a blank ARGB bitmap as a PNG at full quality. Every call writes to the same cache
     * file, overwriting the last one.
     */
    private File png(int width, int height) throws Exception {
        File image = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    @Test
    public void sharesMiniProgramWithThumbnail() throws Exception {
        File image = png(40, 20);
        WeChatMain.shareMsg("2", image.getPath(), "Shop", "pages/index", "", app);
        Bundle extras = sent(true).getExtras();
        assertEquals("pages/index.html", extras.getString("_wxminiprogram_path")); // the SDK adds .html
        assertEquals("Shop", extras.getString("_wxobject_title"));
        byte[] thumb = extras.getByteArray("_wxobject_thumbdata");
        // The source image is 40 by 20, yet the thumbnail decodes 300 wide.
        assertEquals(300, android.graphics.BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
    }

    @Test
    public void sharesMiniProgramFromAThumbnailSizedImageAndNothingWithoutOne() throws Exception {
        // An image that is already 300 by 300 still yields a thumbnail 300 high.
        WeChatMain.shareMsg("2", png(300, 300).getPath(), "Shop", "pages/index", "", app);
        byte[] thumb = sent(true).getExtras().getByteArray("_wxobject_thumbdata");
        assertEquals(300, android.graphics.BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getHeight());
        // The path does not exist, so no thumbnail can be made.
        WeChatMain.shareMsg("2", "/no/such.png", "Shop", "pages/index", "", app);
        assertNull(sent(true)); // without a thumbnail WeChat takes no mini program
    }

    @Test
    public void sendsNothingWithoutWeChat() {
        // WeChat is not installed here, so the share activity must send nothing.
        WeChatMain.shareMsgs("0", "hello", "greeting", app);
        assertNull(sent(false));
    }
}
