/*
 * Builds web page URLs by appending query parameters to one string per builder instance. A chain
 * starts with Builder() followed by baseUrl, which points at the remote single-page path, or
 * localUrl, which points at the bundled asset page; every other instance method appends one
 * "&key=value" pair and returns this, and toString returns the text. Parameters appear in call
 * order, and only dhost and rhost are URL-encoded. Static helpers fix the chain for each page,
 * while regFragment, testReporter(String), studentDoExam and examDetail format part or all of the
 * string directly.
 */
package com.briretix.student.lib.fragment.pad;

import android.text.TextUtils;

import com.briretix.student.lib.AppLike;
import com.briretix.util.BriretixProp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * 构造单页url
 */
public class SingleUrlGetter {
    static Logger logger = Logger.getLogger(SingleUrlGetter.class);
    /**
     * 拼接的url
     */
    String url;

    /**
     * Each call returns a fresh instance, so separate chains never share a url.
     */
    public static SingleUrlGetter Builder() {
        return new SingleUrlGetter();
    }

    public SingleUrlGetter baseUrl() {
        try {
            // Only the server value is URL-encoded; the OEM name goes in as returned. Java always
            // supports UTF-8, so the catch is not reached in practice.
            url = String.format("%sstatic/yxt/?dhost=%s&oemName=%s",
                    BriretixProp.getSinglePagePath(), URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), BriretixProp.getOem());
        } catch (UnsupportedEncodingException e) {
            logger.error(e);
        }

        // The parameter is added only when a token exists, using its encoded form; localUrl
        // instead checks for null or empty.
        if (AppLike.getAppLike().getToken() != null) {
            url = url + String.format("&token=%s", AppLike.getAppLike().getEncodeToken());
        }
        return this;
    }

    public SingleUrlGetter androidPad() {
        url = url + "&isAndroidPad=true";
        return this;
    }

    public SingleUrlGetter appType(String appType) {
        url = url + String.format("&appType=%s", appType);
        return this;
    }

    public SingleUrlGetter androidVersion(String version) {
        url = url + String.format("&androidVersion=%s", version);
        return this;
    }

    public SingleUrlGetter userType(String userType) {
        url = url + String.format("&userType=%s", userType);
        return this;
    }

    public SingleUrlGetter userId(int id) {
        url = url + String.format("&userid=%d", id);
        return this;
    }

    public SingleUrlGetter singlePage() {
        url = url + String.format("&singlepage=true");
        return this;
    }

    @Override
    public String toString() {
        return url;
    }

    public static String getHome() {
        // For example, with a token present this yields the single-page path followed by
        // static/yxt/?dhost=ENCODED&oemName=OEM&token=TOKEN&isAndroidPad=true&appType=home.
        return Builder().baseUrl().androidPad().appType("home").toString();
    }

    public static String getMini() {
        return Builder().baseUrl().androidPad().appType("miniLesson").toString();
    }

    public static String getLiveclass() {
        // This order puts userType t and userid before appType in the query.
        return Builder().baseUrl().androidPad().androidVersion(BriretixProp.getApp_ver())
                .userType("t").userId(AppLike.getAppLike().getBriretixUserId())
                .appType("liveclass").toString();
    }

    public static String getTutor() {
        return Builder().baseUrl().androidPad().appType("newqa").toString();
    }

    public static String getZy() {
        return Builder().baseUrl().androidPad().appType("nhomework")
                .toString();
    }

    public static String getData() {
        return Builder().baseUrl().androidPad().appType("teachingresearch").androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String getZiliao() {
        // The only helper that adds singlepage=true, placed before the pad flag.
        return Builder().baseUrl().singlePage().androidPad().appType("resources").androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String getZyj() {
        return Builder().baseUrl().androidPad().appType("teachingresearch").toString();
    }

    /**
     * 拼接本地开发的p403
     * localUrl: token dhost rhost
     *
     */
    public SingleUrlGetter localUrl() {
        try {
            String token = "";
            if (!TextUtils.isEmpty(AppLike.getAppLike().getToken())) {
                token = AppLike.getAppLike().getEncodeToken();
            }

            // Replaces any earlier url rather than appending to it. token stays empty when there
            // is none, so token= is always present; rhost is the OEM server plus static/yxt/,
            // encoded like dhost.
            url = String.format("file:///android_asset/new_zy.html?token=%s&dhost=%s&rhost=%s",
                    token, URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"), URLEncoder.encode(BriretixProp.getOem_server() + "static/yxt/", "utf-8"));
        } catch (UnsupportedEncodingException e) {
            logger.error(e);
        }
        return this;
    }

    public static String getUser(){
        return Builder().baseUrl().androidPad().appType("userinfo").androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String getMsg(){
        return Builder().baseUrl().androidPad().appType("messagecontent").toString();
    }

    public SingleUrlGetter liveClassInfo(String liveClassInfo) {
        // The value is appended as given, with no encoding, like the other appenders.
        url = url + String.format("&liveClassInfo=%s", liveClassInfo);
        return this;
    }

    public static String blackboardWritingUrl(String userType, String liveClassInfo) {
        return Builder().baseUrl().appType("blackboardwriting")
                .userType(userType).liveClassInfo(liveClassInfo)
                .userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String checkHomeworkUrl(String userType) {
        return Builder().baseUrl().appType("ocranalysis")
                .userType(userType).userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    /**
     * 添加 withoutC 参数
     */
    public SingleUrlGetter withoutC(int withoutC) {
        url = url + String.format("&withoutC=%d", withoutC);
        return this;
    }

    public SingleUrlGetter header() {
        url = url + String.format("&header=true");
        return this;
    }

    public static String p403playerUrl() {
        // The resulting order is
        // new_zy.html?token=..&dhost=..&rhost=..&userid=ID&withoutC=1&appType=player&header=true&androidVersion=VER.
        return Builder().localUrl().userId(AppLike.getAppLike().getBriretixUserId())
                .withoutC(1).appType("player").header().androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String p403recorder(String userType) {
        return Builder().localUrl().appType("nativeRecorder").userId(AppLike.getAppLike().getBriretixUserId())
                .userType(userType).androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public SingleUrlGetter shortName() {
        url = url + String.format("&shortName=%s", BriretixProp.getOem());
        return this;
    }

    public static String forgetPassword() {
        return Builder().baseUrl().appType("resetpassword")
                .androidVersion(BriretixProp.getApp_ver()).shortName().toString();
    }

    public static String lessFragmentNew(String userType) {
        return Builder().localUrl().appType("mycourse").userType(userType).userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String regFragment(String authCode) {
        // Built by hand: the auth code follows the single-page path directly, and there is no
        // builder, token or pad flag.
        String url = BriretixProp.getSinglePagePath() + authCode + "&oemName=" + BriretixProp.getOem() + "&androidVersion=" + BriretixProp.getApp_ver();
        try {
            url = url + String.format("&dhost=%s", URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            logger.error(e);
        }
        return url;
    }

    public static String shopFragmentNew(String userType) {
        return Builder().localUrl().appType("market").userId(AppLike.getAppLike().getBriretixUserId())
                .userType(userType).androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public SingleUrlGetter productId(String productId) {
        url = url + String.format("&productId=%s", productId);
        return this;
    }

    public static String shopFragmentNewDetail(String userType, String id) {
        // Same chain as shopFragmentNew with productId appended last.
        return Builder().localUrl().appType("market").userId(AppLike.getAppLike().getBriretixUserId())
                .userType(userType).androidVersion(BriretixProp.getApp_ver()).productId(id).toString();
    }

    public static String teacherShare() {
        return Builder().baseUrl().appType("sharePage").userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public SingleUrlGetter isPhone() {
        url = url + "&isPhone=true";
        return this;
    }

    public static String teachingFragment(String userType) {
        // Uses isPhone rather than androidPad, before the user parameters.
        return Builder().baseUrl().appType("teachingcenter").isPhone().userType(userType)
                .userId(AppLike.getAppLike().getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public SingleUrlGetter addKeyValue(String key, String value) {
        // Key and value both go in raw; addKeyValue("op", "1") appends &op=1.
        url = url + String.format("&%s=%s", key, value);
        return this;
    }

    public static String testReporter(long createTime, String userType, String name, String recordId, int duration) {

        // createTime and duration become decimal text, while name and recordId are appended
        // unencoded between the other parameters.
        return Builder().baseUrl().appType("livereport")
                .addKeyValue("createTime", String.valueOf(createTime))
                .userType(userType)
                .addKeyValue("name", name).addKeyValue("recordId", recordId).userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).addKeyValue("duration", String.valueOf(duration)).toString();
    }

    public static String weekPaper(String userType) {
        return Builder().baseUrl().appType("weeklyreport")
                .userType(userType).userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String zyFragmentNew(String userType) {
        return Builder().localUrl().appType("nhomework").userId(AppLike.getAppLike().getBriretixUserId())
                .userType(userType).androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String courseFragment() {
        return Builder().localUrl().appType("mycourse").userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).androidPad().toString();
    }

    public static String homeFragmentS() {
        return Builder().baseUrl().androidPad().appType("home").toString();
    }

    public static String liveFragmentS() {
        return Builder().baseUrl().appType("liveclass").androidPad().androidVersion(BriretixProp.getApp_ver()).toString();
    }

    public static String messageFragment() {
        return Builder().baseUrl().appType("messagecontent").androidPad().toString();
    }

    public static String personalInfo() {
        return Builder().baseUrl().appType("userinfo").userId(AppLike.getAppLike().getBriretixUserId()).
                androidVersion(BriretixProp.getApp_ver()).androidPad().toString();
    }

    public static String shopMarketFragment() {
        // The chain ShopMarketFragmentS.init loads: the local asset page with market type, user
        // id, version and the pad flag, but no userType.
        return Builder().localUrl().appType("market").userId(AppLike.getAppLike().getBriretixUserId())
                .androidVersion(BriretixProp.getApp_ver()).androidPad().toString();
    }

    public static String studentZyFragment() {
        return Builder().localUrl().appType("nhomework").userId(AppLike.getAppLike().getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).androidPad().toString();
    }

    public static String getExamUrl(int type, String examId) {
        final SingleUrlGetter getter = Builder().baseUrl().appType("WebExam")
                .addKeyValue("typeDates", "all")
                .addKeyValue("op", type + "");
        // The pad flag depends on the device here, and examId is added only for type 1 with a
        // non-empty id; type 2 with examId "7" gives no examId parameter.
        if (AppLike.getAppLike().isPad()) {
            getter.androidPad();
        }
        if (!TextUtils.isEmpty(examId) && type == 1) {
            getter.addKeyValue("examId", examId);
        }
        return getter.toString();
    }

    public static String tutorFragment() {
        return Builder().baseUrl().appType("newqa").androidPad().toString();
    }

    /**
     * 替换本地开发的p403
     * "https://loadlocalurl/"
     * 为 "file:///android_asset/new_zy.html"
     */
    public static String replaceUrl(String url) {
        // String.replace swaps every occurrence, not only the first; URLs without the prefix come
        // back unchanged.
        return url.replace("https://loadlocalurl/", "file:///android_asset/new_zy.html");
    }

    public static String testReporter(String examId) {
        // Overloads the five-argument testReporter; appType is chosen by isTeacher, and the
        // encoded token is read without the presence check baseUrl makes.
        return String.format("%sstatic/yxt/?appType=%s&token=%s&examId=%s",
                BriretixProp.getSinglePagePath(),
                AppLike.getAppLike().isTeacher()? "classexamreport" : "stuexamreport",
                AppLike.getAppLike().getEncodeToken(), examId);
    }

    public static String studentDoExam(String examResultId, int status) {
        // localUrl already supplies token, dhost and rhost; the tail below appends its own token
        // after them, and the pad flag is added as raw text identical to what androidPad appends.
        String base = Builder().localUrl().androidVersion(BriretixProp.getApp_ver()).toString();
        if (AppLike.getAppLike().isPad()) {
            base = base + "&isAndroidPad=true";
        }
        return base + "&appType=examing&examResultId=" + examResultId + "&status=" + status +
                "&token=" + AppLike.getAppLike().getEncodeToken();
    }

    /**
     *     考试详情
     */
    public static String examDetail(String examId) {
        // Formatted directly, so the result has no dhost or oemName parameters.
        String url = String.format("%sstatic/yxt/?appType=examDetail&token=%s&examId=%s",
                BriretixProp.getSinglePagePath(),
                AppLike.getAppLike().getEncodeToken(), examId);
        if (AppLike.getAppLike().isPad()) {
            url = url + "&isAndroidPad=true";
        }
        return url;
    }

    @NotNull
    public static String qaListDetail(int qaId, int groupId) {
        // Both ids become text by concatenation, and groupId comes before qaId in the query.
        final SingleUrlGetter getter = Builder().baseUrl().appType("newqaDetail")
                .addKeyValue("groupId", groupId + "")
                .addKeyValue("qaId", qaId + "");
        if (AppLike.getAppLike().isPad()) {
            getter.androidPad();
        }
        return getter.toString();
    }
}
