/*
 * Empty JCommonService subclass; its behaviour is all inherited from the JPush base class.
 */
package app.android;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
