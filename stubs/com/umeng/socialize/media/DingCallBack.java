// Stand-in for Umeng Share's DingTalk module (not served): the screen DingTalk answers a share to.
package com.umeng.socialize.media;

import android.app.Activity;

public class DingCallBack extends Activity {
}
