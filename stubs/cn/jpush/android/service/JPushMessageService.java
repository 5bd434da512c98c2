// Stand-in for JPush's Android SDK, which no registry here serves: the service that receives messages.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
