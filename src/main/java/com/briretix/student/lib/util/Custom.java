/*
 * Supplies the tab page fragments, a new instance on each call, with separate phone and tablet
 * getters; the Zy tab uses the same fragment class on both.
 */
package com.briretix.student.lib.util;

import android.app.Fragment;

import com.briretix.student.lib.fragment.LessFragmentNew;
import com.briretix.student.lib.fragment.ShopFragmentNew;
import com.briretix.student.lib.fragment.ZyFragmentNew;
import com.briretix.student.lib.fragment.pad.ShopMarketFragmentS;

/**
 * 导航栏各栏目的页面（定制版本可在这里换成自己的页面）
 */
public class Custom {

    public static Fragment getCustomShop() {
        return new ShopFragmentNew();
    }

    public static Fragment getCustomLess() {
        return new LessFragmentNew();
    }

    public static Fragment getCustomZy() {
        return new ZyFragmentNew();
    }

    public static Fragment getCustomShopPad() {
        return new ShopMarketFragmentS();
    }

    public static Fragment getCustomZyPad() {
        return new ZyFragmentNew();
    }
}
