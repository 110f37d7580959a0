// Stand-in for Umeng social WXCallbackActivity (com.umeng.socialize.weixin.view, not served
// here): the plain activity that WeChat's entry activity extends.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
