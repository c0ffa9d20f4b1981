/*
 * Static helpers for image and media location strings, locale checks, dp/sp/px conversion from
 * display metrics, screen and status bar sizes, colored spans, UUIDs, a storage URL, audio length,
 * day start, date text and the soft keyboard. getLocationUrl, getRealImgUrlNew and
 * getRealImgUrlDetail return a "locationPath;<host>;<path>" marker string instead of a real URL.
 * getRealImgUrl instead builds a full URL from the OEM and server settings in BriretixProp.
 * getDeviceUUID stores a generated ID in the app object, so later calls return the same value.
 */
package com.briretix.student.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.model.QADetailEntity;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.model.StsInfo;
import com.briretix.util.BriretixProp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * 资源
 */
public class Res {
    static Logger logger = Logger.getLogger(Res.class);

    /**
     * Download hosts; getRealImgUrl chooses between them by OEM.
     */
    private static final String DOWNLOAD_YANGGUAN = "https://media.partner.example";
    private static final String DOWNLOAD_BRIRETIX = "https://files.vendor.example";


    /**
     * 图片路径
     */
    public static String getRealImgUrlNew(QAListEntity.DetailBean entity) {
        // Returns null when the entity is null or has no location path; a null cover is appended
        // as the text "null".
        if (entity == null)
            return null;

        if(!TextUtils.isEmpty(entity.getLocationPath())) {
            return "locationPath;" + entity.getLocationPath() + ";" + entity.getCover();
        }

        return null;
    }

    public static String getLocationUrl(String host, String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The "http" prefix check also matches "https" URLs, which are returned unchanged.
        if (path.startsWith("http")) {
            return path;
        }

        logger.debug(String.format("getLocationUrl %s %s", host, path));
        // For example, host "h" and path "a.png" give "locationPath;h;a.png".
        return "locationPath;" + host + ";" + path;
    }

    /**
     * Same marker format as getRealImgUrlNew, for detail entities.
     */
    public static String getRealImgUrlDetail(QADetailEntity entity) {
        if (entity == null)
            return null;

        if(!TextUtils.isEmpty(entity.getLocationPath())) {
            return "locationPath;" + entity.getLocationPath() + ";" + entity.getCover();

        }

        return null;
    }


    /**
     * 判断是否为中文
     *
     * @return (true:中文  false:非中文(英文))
     */
    public static boolean isZh(Context context) {
        if (null == context) {
            return false;
        }

        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Compares only the language code, so a region such as zh-TW still counts as Chinese.
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getRealImgUrl(String path) {
        logger.debug(String.format("getRealImgUrl %s", path));
        // Null or empty input returns null, and an http or https URL comes back unchanged; only
        // relative paths are expanded.
        if (path == null || path.equals(""))
            return null;
        else if (path.startsWith("http")) {
            return path;
        }

        String ret = "";
        // getOem() must not return null, since equals is called on its result.
        if (BriretixProp.getOem().equals("yangguan")) {
            ret += DOWNLOAD_YANGGUAN;
        } else {
            ret += DOWNLOAD_BRIRETIX;
        }
        ret += "/briretix";

        String server = BriretixProp.getOem_server();
        String env = "";
        // A server name containing "dev" wins over one containing "test". For example, the path
        // "a.png" on dev becomes host + "/briretix/dev-briretix/a.png".
        if (server.contains("dev")) {
            env += "/dev";
            env += "-briretix";
        } else if (server.contains("test")) {
            env += "/test";
            env += "-briretix";
        }

        // Paths that start with "default" skip the environment prefix: "default/x.png" becomes
        // host + "/briretix/default/x.png".
        if (path.startsWith("default")) {
            ret += "/" + path;
        } else {
            ret += env + "/" + path;
        }

        return ret;
    }

    /**
     * Resolves each item of a typed-array resource to the resource id it references, or 0 when an
     * item is not a reference.
     */
    public static int[] getResourceId(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);

        int len = array.length();
        int[] resIds = new int[len];

        for (int i = 0; i < len; i++)
            resIds[i] = array.getResourceId(i, 0);  // 这里的id，不是我们在array.xml中定义时的那个整数，而是系统自动生成的一个id

        // After recycle the TypedArray must not be read again, so every id is copied out first.
        array.recycle();  // 回收

        return resIds;
    }

    public static int getColorWrapper(Context context, int colorResId) {
        // From API 23 the Context method is used; older versions fall back to Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(colorResId);
        } else {
            return context.getResources().getColor(colorResId);
        }
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The float variants keep the +0.5 offset without truncating, so 10dp at density 2 returns
     * 20.5, not 20.
     */
    public static float dp2px2(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * 30px at density 2 gives 15 + 0.5 = 15.5, truncated to 15.
     */
    public static int px2dp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    public static float px2dp2(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxVal / scale + 0.5f;
    }

    /**
     * scaledDensity includes the user's font-size setting, so sp conversions follow it while dp
     * conversions do not.
     */
    public static int px2sp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxVal / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns {width, height} in pixels of the default display's metrics.
     */
    public static int[] getScreenWH(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        return new int[]{screenWidth, screenHeight};
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name; if no such resource exists, the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * end is used as a length, not an index: start 2, end 3 colors characters 2 to 4. colorId is
     * used as a color value, not a resource id.
     */
    public static SpannableStringBuilder setTextColor(String str, int start, int end, int colorId) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(colorId), start, end + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }



    public static String getUUID() {

        // A random UUID in uppercase, 36 characters with hyphens.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static String ossPath(OSSFederationToken ossFederationToken, String location, String path, StsInfo stsInfo) {
        String bucket = stsInfo.getBucket();
        String objectKey = location + "/" + path;

        Map parameters = new HashMap();
        String resourcePath = "/" + bucket + "/" + objectKey;
        Map params = new HashMap();
        params.putAll(parameters);
        if (ossFederationToken.getSecurityToken() != null)
            params.put("security-token", ossFederationToken.getSecurityToken());


        String encodedString = OSSUtils.paramToQueryString(params, "utf-8");
        String temp = resourcePath + "?" + encodedString;
        // The expiry in the string to sign is the literal 500.
        String contentToSign = "GET\n\n\n" + 500;
        contentToSign = contentToSign + "\n" + temp;


        String signs = OSSUtils.sign(ossFederationToken.getTempAK(),
                ossFederationToken.getTempSK(), contentToSign);


        // The SDK result is split at ':'; the first token, minus its first four characters, is
        // taken as the access key and the second token as the signature.
        String[] tokens = signs.split(":");
        String ak = tokens[0].substring(4);
        String sign = tokens[1];


        String host = String.format("https://");
        String schemeHost = Uri.parse(host).getHost();
        if (OSSUtils.isOssOriginHost(schemeHost) && false) {//hostMode
            schemeHost = bucket + "." + schemeHost;
        }


        //重用传递签名
        params.put("Signature", sign);
        params.put("OSSAccessKeyId", ak);
        params.put("Expires", "500");
        String presignedUrl = String.format("https://%s.%s.%s/%s",
                stsInfo.getBucket(),
                stsInfo.getRegion(),
                stsInfo.getDomain(),
                objectKey);

        return presignedUrl;
    }

    /**
     * 音频时长
     */
    public static int duration(String path) {
        // Prepares the source synchronously on the calling thread and returns whole seconds,
        // truncated: 2999 ms gives 2. It returns 0 when loading fails with an IOException.
        MediaPlayer player = new MediaPlayer();
        int duration = 0;
        try {
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration() / 1000;
            if (duration != 0) {
                player.release();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static String getDeviceUUID() {

        // The stored ID must not be null; an empty value means no ID has been generated yet.
        String deviceId = AppLike.getAppLike().getDeviceUUID();
        if (deviceId.equals("")) {
            try {
                // The UUID is URL-encoded and then stored, so every later call gets this same
                // value back; if encoding fails, the empty string is returned.
                deviceId = URLEncoder.encode(getUUID(), "utf-8");
                AppLike.getAppLike().setDeviceUUID(deviceId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * 0点
     */
    public static long getZeroClock(long timems) {

        // Uses the default time zone, so the same instant can give different midnights on devices
        // set to different zones.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(timems));

        // The result is exactly midnight in the default time zone.
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);

        return currentDate.getTime().getTime();
    }

    public static String getDate(long timemis) {
        // Uses the default time zone and a new formatter on each call, so the result depends on
        // the device zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timemis);
        return simpleDateFormat.format(date);
    }

    public static void focusShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS means a keyboard the user opened explicitly is not hidden by this
        // toggle.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS); //切换软键盘显示

    }

    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so this works whichever view in the activity
        // holds focus.
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
