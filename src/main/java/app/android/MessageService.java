/*
 * JPush message service subclass whose notification and custom-message handlers have empty bodies,
 * so pushes delivered here cause no action.
 */
package app.android;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.service.JPushMessageService;

public class MessageService extends JPushMessageService {
    private static final String TAG = "PushMessageService";

    public void onNotifyMessageReceived(Context context, Bundle bundle) {
    }
    
    public void onMessageReceived(Context context, Bundle bundle) {
    }
}
