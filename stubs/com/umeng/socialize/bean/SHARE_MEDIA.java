// Stand-in for Umeng Share (not served): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three of Umeng's share targets.
     */
    WEIXIN, WEIXIN_CIRCLE, SMS
}
