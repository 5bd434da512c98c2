/*
 * Static entry points, each given the running QtActivity, that start WeChat shares and check for
 * or launch other apps. Sharing only packs its arguments into Intent extras and starts
 * sendToWXActive, which reads them back under the same keys. isAvilable and openOtherApp accept
 * either a package name or a URI string, treating it as a URI when it is not a package. Results
 * are ints: 1 for found or started, 0 otherwise.
 */
package app.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;

import org.qtproject.qt5.android.bindings.QtActivity;

//分享微信好友类
public class WeChatMain extends QtActivity {
    /**
     * Empty override; the static methods below work on the QtActivity passed to them, not on this
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Keys here must match those sendMsgToWechat reads; msgType picks the share: "0" text, "1"
     * file, "2" mini program. Returns 1 once startActivity has been called.
     */
    public static int shareMsg(String msgType,String msgInfo,String description,String fileName,String extension,QtActivity activity) {
        System.out.println("_______________JAVA:");
        Intent intent = new Intent(activity.getApplicationContext(),sendToWXActive.class);
        intent.putExtra("msgType",msgType);
        intent.putExtra("msgInfo",msgInfo);
        intent.putExtra("description",description);
        intent.putExtra("fileName",fileName);
        intent.putExtra("extension",extension);
        activity.startActivity(intent);
        return 1;
    }

    /**
     * Same as shareMsg without fileName and extension, so sendToWXActive reads those as null;
     * suits msgType "0", which uses neither.
     */
    public static int shareMsgs(String msgType,String msgInfo,String description,QtActivity activity) {
        System.out.println("sssssssssssssssssssss:");
        Intent intent = new Intent(activity.getApplicationContext(),sendToWXActive.class);
        intent.putExtra("msgType",msgType);
        intent.putExtra("msgInfo",msgInfo);
        intent.putExtra("description",description);
        activity.startActivity(intent);
        return 1;
    }

    /**
     * Only logs and returns 1; value is not read.
     */
    public static int mtests(String value) {
        System.out.println("_______________JAVA_test:");
        return 1;
    }

    //判断App是否已经安装
    public static int isAvilable(String pkgName,QtActivity activity) {
        System.out.println("_______________JAVA:");
        // A null or empty name counts as not installed without asking the PackageManager.
        if (pkgName == null || pkgName.isEmpty()) {
            return 0;
        }
        PackageInfo packageInfo = null;
        try {
            // An unknown package throws NameNotFoundException; the catch leaves packageInfo null,
            // which leads into the URI check below.
            packageInfo = activity.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            }
        if(packageInfo ==null){
                //系统中不存在该包名，按URI查询能处理的Activity
            PackageManager pm = activity.getPackageManager();
            Intent intent = new Intent();
            intent.setData(Uri.parse(pkgName));
            List<ResolveInfo> resolveinfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(resolveinfo.size() > 0){
                return 1;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Logs and returns 1 without launching anything.
     */
    public static int testApp(String pkgName,String renderJsonUrl,QtActivity activity) {
        System.out.println("_______________JAVA:openOtherApp");
        return 1;
    }
//跳转第三方APP function
    public static int openOtherApp(String pkgName,String renderJsonUrl,QtActivity activity) {
        System.out.println("_______________JAVA:openOtherApp");
        Intent intent;
        // Branches match by substring, not prefix, tested in order; here renderJsonUrl travels as
        // the "token" extra.
        if (pkgName.indexOf("start://") != -1){
            intent = new Intent();
            intent.setData(Uri.parse(pkgName));
            intent.putExtra("token",renderJsonUrl);
            // setFlags replaces all flags, so the target opens in a new task and nothing else.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (pkgName.indexOf("laobanliang://") != -1){
            intent = new Intent();
            intent.setData(Uri.parse(pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if(pkgName.indexOf("zhouse://") != -1) {
            System.out.println("-----zhousezhouse000000------->>" + pkgName);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkgName));
            // Resolution uses the Intent's action and data; the flag set on the next line does not
            // affect which activities match.
            final List<ResolveInfo> infoList = activity.getPackageManager().queryIntentActivities(intent, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            if (infoList.size() != 0) {
                //隐藏键盘
                View view = activity.getCurrentFocus();
                // The keyboard can only be hidden through a focused view's window token, so
                // nothing is done when no view has focus.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
                }
                System.out.println("-----zhousezhouse111111111------->>");
                activity.startActivity(intent);
            } else {
                System.out.println("-----zhousezhouse222222222------->>");
                // A long toast telling the user this version is not supported yet.
                Toast.makeText(activity,"该版本暂不支持",Toast.LENGTH_LONG).show();
            }
            return 1;
        } else {
            // Any other string is treated as a package: 0 if it has no launch Intent, otherwise
            // renderJsonUrl goes along as the "openparams" extra.
            intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent == null) {
                return 0;
            }
            intent.putExtra("openparams", renderJsonUrl);
        }
        // Shared launch for the first two URI branches and the package branch.
        activity.startActivity(intent);
        return 1;
    }
//打开第三方APP function
   public static int loadOtherApp(String pkgName, QtActivity activity){
               // Returns 1 only when a launch Intent exists and startActivity does not throw; any
               // exception, such as a missing activity, leaves 0.
               int flag = 0;
               Intent i = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
               if (i != null) {
                       try {
                               activity.startActivity(i);
                               flag = 1;
                           } catch (Exception ex) {
                           }
                   }
               return flag;
           }
}
