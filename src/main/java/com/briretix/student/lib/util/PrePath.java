/*
 * Builds scheme-less address prefixes from the single-page server address in BriretixProp, through
 * one shared instance.
 */
package com.briretix.student.lib.util;

import android.text.TextUtils;

import com.briretix.util.BriretixProp;

/**
 * 文件存放位置（locationPath）对应的地址前缀，形如 "//host/locationPath/"，调用方在前面加协议
 */
public class PrePath {

    private static final PrePath INSTANCE = new PrePath();

    public static PrePath getInstance() {
        return INSTANCE;
    }

    public String getPrePath(String locationPath) {
        String server = BriretixProp.getSinglePagePath();
        String host = server.substring(server.indexOf("//"));
        if (!host.endsWith("/")) host += "/";
        return TextUtils.isEmpty(locationPath) ? host : host + locationPath + "/";
    }
}
