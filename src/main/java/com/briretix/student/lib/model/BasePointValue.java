/*
 * Each instance is an analytics event: its public fields are filled with defaults when it is
 * constructed, and subclasses add their own. send() turns the whole object, subclass fields
 * included, into a map and posts it through RetrofitHelper's buryingPoint service.
 */
package com.briretix.student.lib.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.util.LanguageUtil;
import com.briretix.student.lib.util.ScreenUtil;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import org.apache.log4j.Logger;

public abstract class BasePointValue {

    public final static Logger logger = Logger.getLogger(BasePointValue.class);
    //所有美洽请求默认设置为page，按钮设置为button
    public String ptp = "client.page";
    //oem 必传
    public String poi = (!TextUtils.isEmpty(BriretixProp.getOem()) ? BriretixProp.getOem() : "");
    //用户id 必传
    public String pcn;
    //用户 role 必传
    public String pcr;
    //event 子project id 非必传，和美洽请求不相关的 责传 此为空
    public String pevt;
    //模块名 非必传 名字必须加上project缩写_ 可用点向下展开
    public String ppp;
    //页面路径 ，和美洽请求不相关的 责传 此为空
    public String ppt;
    // 事件发生的时间，unix时间戳
    public long pts = System.currentTimeMillis();
    // 手机屏幕尺寸，1920*1080
    public String pmsr = ScreenUtil.getWindowMessage(AppLike.getAppLike().getApplicationContext());
    //手机语言
    public String plang = LanguageUtil.getCurrentLanguage(AppLike.getAppLike().getApplicationContext());
    //设备类型
    public String pdvc = AppLike.getAppLike().isPad() ? "AndroidPad" : "AndroidPhone";
    //备：app版本
    public String pav = "5.06.045";
    //备：上报应用id
    public String ppr = "yxt";
    //事件进入阶段的点时间，与pts无关
    public long ptmn = System.currentTimeMillis();

    public void send() {
        // Serialisation goes from the runtime class and then back into a HashMap. Fastjson leaves
        // out null fields by default, so unset optional fields are not sent.
        String json = JSON.toJSONString(this);
        HashMap map = JSON.parseObject(json, HashMap.class);
        logger.debug("埋点的map数据--" + map.toString());
        // The request runs on an IO thread, and both its result and any error are ignored.
        RetrofitHelper.getService().buryingPoint(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buryingPointResult -> {
                }, throwable -> {
                });
    }
}
