// Stand-in for JPush's Android SDK, which no registry here serves. It contacts no server: it keeps
// what it is given in the app's SharedPreferences, file "jpush", so that a run can read it back.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
        prefs(context).edit().putBoolean("init", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putInt("sequence", sequence).putString("alias", alias).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
