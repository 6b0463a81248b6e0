// Stand-in for the Umeng share SDK (not served here): the platforms its login and sharing reach.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
