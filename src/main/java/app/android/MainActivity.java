/*
 * Qt-hosted main activity that, when a new Intent reaches the running activity, flattens its
 * extras into a JSON object string and passes it to native code through jumpToLoginJava.
 */
package app.android;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import org.qtproject.qt5.android.bindings.QtActivity;

public class MainActivity extends QtActivity{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    //获取新Intent传递的参数
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so that later getIntent calls return this Intent rather than the one that
        // started the activity.
        setIntent(intent);
        collectResult(intent);
    }

    //将Intent附带的参数拼成JSON字符串并交给原生代码
    protected void collectResult(Intent intent) {
        // With no Intent or no extras, native code receives an empty string rather than "{}".
        String params = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                params = "{";
                for (String key : bundle.keySet()) {
                    // Every value becomes a string, so an int 5 arrives as "5" and a null extra as
                    // "null".
                    String val = String.valueOf(bundle.get(key));
                    params += JSONObject.quote(key) + ":" + JSONObject.quote(val) + ",";
                }
                // Drops the trailing comma; with no keys params is still "{" and ends up as "{}".
                if (params.endsWith(",")) {
                    params = params.substring(0, params.length() - 1);
                }
                params += "}";
            }
        }
        jumpToLoginJava(params);
    }
    
    //由原生代码实现
    private static native void jumpToLoginJava(String params);
}
