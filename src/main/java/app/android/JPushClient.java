/*
 * Static wrappers that forward push setup and alias registration straight to the JPush SDK's
 * JPushInterface.
 */
package app.android;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushClient {
    public static void init(Context ctx){
        JPushInterface.init(ctx);
    }

    public static void setAlias(Context ctx, int seq, String alias){
        JPushInterface.setAlias(ctx, seq, alias);
    }
}
