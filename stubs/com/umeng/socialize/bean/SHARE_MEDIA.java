/*
 * Stand-in for the Umeng share platforms (com.umeng.socialize) the app shares to.
 */
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
