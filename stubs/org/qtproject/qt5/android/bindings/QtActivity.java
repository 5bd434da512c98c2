// Stand-in for Qt for Android's QtActivity, a host that is not rebuilt here: a plain Activity.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity {
}
