// Stand-in for the Umeng share SDK (not served here): the platforms its login is asked for.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
