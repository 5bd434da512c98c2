/*
 * Short-lived activity that performs one WeChat share per launch. onCreate creates and registers
 * the IWXAPI client; if WeChat is installed, sendMsgToWechat reads the extras put by WeChatMain,
 * dispatches on msgType to a text, file or mini program sender and finishes, otherwise the
 * activity finishes at once. Each sender wraps a media object in a WXMediaMessage and sends it as
 * a SendMessageToWX.Req to a chat session. api must be set in onCreate before any sender runs.
 */
package app.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class sendToWXActive extends Activity {
    /**
     * Passed both to createWXAPI and to registerApp, so the two calls always use the same id.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Every request goes to a single chat session rather than Moments or favourites.
     */
    private static final int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
       //在这个onCreate里面写上如何分享消息的逻辑.
       super.onCreate(savedInstanceState);
       // The false argument turns off the SDK's signature check.
       api = WXAPIFactory.createWXAPI(this,APP_ID,false);
       api.registerApp(APP_ID);
        // 将应用的app_id注册到微信
        if (api.isWXAppInstalled()) {
            //按消息类型分享
            sendMsgToWechat();
        } else {
            finish();
        }
    }

    private void sendMsgToWechat() {
        // Read under the keys WeChatMain sets; extras that were not put come back null.
        String msgType         = getIntent().getStringExtra("msgType");
        String msgInfo         = getIntent().getStringExtra("msgInfo");
        String description     = getIntent().getStringExtra("description");
        String fileName        = getIntent().getStringExtra("fileName");
        String extension       = getIntent().getStringExtra("extension");
        // A String switch compares with equals; an unknown type sends nothing and the activity
        // still finishes below.
        switch (msgType) {
            case "0" : sendTextToWX(msgInfo,description); break;
            case "1" : SendFileToWX(msgInfo,description,fileName,extension); break;
            case "2" : sendMiniProgram(msgInfo,description,fileName); break;
           default: break;
        }
       // Runs after every branch, including the default one, so each launch ends here.
       finish();
    }
    //分享文本到微信好友
    private void sendTextToWX(String text,String description) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = description;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // A fixed tag identifying the request type; the file and mini program senders use their
        // own values.
        request.transaction = "text";
        request.message = msg;
        request.scene = mTargetScene;
        api.sendReq(request);  // 分享到微信会话消息中
    }
    //分享文件到微信
    private void SendFileToWX(String filePath,String description,String fileName,String extension){
        System.out.println(filePath);
        WXFileObject fileObj = new WXFileObject();
        // Loads the whole file into memory; WeChat gets both the bytes and the path.
        fileObj.fileData = inputStreamToByte(filePath);
        if (fileObj.fileData == null) return;   // unreadable file: nothing to send
        fileObj.filePath = filePath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObj;
        // The title shown in the chat is the fileName extra, not the path.
        msg.title = fileName;
        msg.description = description;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "file";
        request.message = msg;
        request.scene = mTargetScene;
        api.sendReq(request);   // 发送到微信
    }
    //分享微小到微信 自有的分享方法
    private void sendMiniProgram(String file,String address,String miniPath) {
        // Arguments are repurposed: file (the msgInfo extra) is a local image path for the
        // thumbnail, address (description) becomes the title and miniPath (fileName) the page
        // path.
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgram.path = miniPath;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = address;                    // 小程序消息title
        // The description is fixed text, whatever the caller passed.
        msg.description = "this is miniProgram's description";               // 小程序消息desc
        System.out.println("sendMiniProgram------------------->000:");
        System.out.println(file);
        System.out.println(address);
        System.out.println(miniPath);
        System.out.println("=============================================================");

        // decodeFile returns null when the path is missing or not a decodable image, which the
        // check below catches.
        Bitmap bmp = BitmapFactory.decodeFile(file);
        System.out.println(bmp);

        if (bmp == null) return;   // no readable image: WeChat takes no mini program without a thumbnail
        // Scaled to 300x300 whatever the source aspect ratio. The source is recycled once a copy
        // exists; an image that is already 300x300 comes back as itself.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 300, true);
        if (thumbBmp != bmp) bmp.recycle();
        // With needRecycle true, thumbBmp is recycled inside bmpToByteArray and must not be
        // touched afterwards.
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Empty transaction tag, unlike the "text" and "file" tags of the other senders.
        req.transaction = "";
        req.scene = mTargetScene;
        req.message = msg;
        api.sendReq(req);
    }

    private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the bytes are already in output
        // before any recycle.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads one byte at a time into a growing buffer; returns null when the file cannot be opened
     * or read, which SendFileToWX treats as nothing to send. try-with-resources closes the file on
     * both paths.
     */
    private byte[] inputStreamToByte(String filePath){
        byte[] data = null;
        try (FileInputStream fileStream = new FileInputStream(filePath)) {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = fileStream.read()) != -1) {
                bytestream.write(ch);
            }
            // Assigned only after the loop reaches end of file, so a read that fails midway still
            // yields null.
            data = bytestream.toByteArray();
            bytestream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }
}
