/*
 * Holds the process-wide state reached through the static getAppLike once Host.onCreate has run:
 * the logged-in user and org settings live in memory, while role, saved login, domains, device
 * flags and consent live in the "briretix" SharedPreferences. onCreate must run first, because
 * shared and appLike stay null until then, and every preference getter and the nested static
 * helpers rely on them. The user is persisted as Gson JSON and restored at startup. loginOut wipes
 * the stored credentials and closes screens by broadcast. EyeProtect and NineClockRemind post
 * delayed broadcasts on main-thread Handlers.
 */
package com.briretix.student.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.util.Http;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import cn.briretix.bridge.FlutterModule;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The application's state, beside the Application it is made by ({@link Host}, which the manifest
 * names): the session (the logged-in user, role, org settings) and the settings kept between runs
 * (login name, password hash, domains, device flags, privacy consent).
 */
public class AppLike {

    /**
     * Values stored under the "role" key; -1 (getRole's default, and what loginOut writes) means
     * no role, so both isTeacher and isAssistant are false.
     */
    public static final int ROLE_TEACHER = 2;
    public static final int ROLE_ASSISTANT = 3;

    private static final String PREFS = "briretix";
    private static final Logger logger = Logger.getLogger(AppLike.class);
    /**
     * Assigned in onCreate. upDataPatch checks it for null, but EyeProtect's alert and every
     * NineClockRemind method dereference it directly, so they need onCreate to have run.
     */
    private static AppLike appLike;

    /** Join code of a trial class, taken from an invite link. */
    public static String expericent_code;
    /** Video upload session (Polyv) handed from the homework page to the uploader. */
    public static String writetoken;
    public static String sign;
    public static String polyvState;
    /** Patch version named by the server's version info. */
    public static String patchVersion;

    private final Application application;
    private SharedPreferences shared;
    private LoginResp user;
    private OrgSettingResp orgSettingBean;
    private int teacherGroupNum;
    /**
     * These defaults hold until the version info sets them: no image prefix, no remote login,
     * registration allowed.
     */
    private String imgUrlPre = "";
    private String remoteLogin = "";
    private boolean registerAble = true;

    /** The Application of this app: it makes the AppLike when the process starts. */
    public static class Host extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // The instance is kept only through the static appLike that its onCreate assigns.
            new AppLike(this).onCreate();
        }
    }

    public AppLike(Application application) {
        this.application = application;
    }

    public static AppLike getAppLike() {
        return appLike;
    }

    public void onCreate() {
        // Set before anything else, so code reached from the rest of onCreate can already find the
        // instance through getAppLike.
        appLike = this;
        shared = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter());
        String userJson = shared.getString("user", "");
        // An empty string means no saved user, which is what saveUserInfo writes for null;
        // otherwise the JSON saved at the last setUserInfo is restored.
        if (!TextUtils.isEmpty(userJson)) user = new Gson().fromJson(userJson, LoginResp.class);
        // Analytics start at launch only if consent was stored earlier by setPrivacy; otherwise
        // initUmAgent has to be called once the user accepts.
        if (acceptPrivacy()) initUmAgent();
        // the Flutter module uploads homework and recordings (ZySendToOSSUtil, UpLoadHeadUtils)
        FlutterModule.Companion.getMODULE().init(application, true);
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application;
    }

    public void sendBroadcast(Intent intent) {
        application.sendBroadcast(intent);
    }

    public void sendBroadcast(Intent intent, String receiverPermission) {
        application.sendBroadcast(intent, receiverPermission);
    }

    public SharedPreferences getShared() {
        return shared;
    }

    public String getPermissionToken() {
        return Manifest.permission.P_online;
    }

    // ---- session ----

    public LoginResp getUser() {
        return user;
    }

    public void setUserInfo(LoginResp user) {
        this.user = user;
        saveUserInfo();
    }

    /** Keeps the current user for the next start. */
    public void saveUserInfo() {
        // A null user is written as "" rather than removing the key, and onCreate reads "" as
        // logged out.
        shared.edit().putString("user", user == null ? "" : new Gson().toJson(user)).apply();
    }

    public String getToken() {
        return user == null ? null : user.getToken();
    }

    /** The token as a URL query value. */
    public String getEncodeToken() {
        try {
            // A null token encodes as the empty string; for example "a+b/c" becomes "a%2Bb%2Fc".
            return URLEncoder.encode(getToken() == null ? "" : getToken(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public String getUserLoginName() {
        // Like the user getters around it, this falls back to "" or 0 when nobody is logged in;
        // getToken instead gives null.
        return user == null ? "" : user.getLoginName();
    }

    public int getBriretixUserId() {
        return user == null ? 0 : user.getMyid();
    }

    public int getUserType() {
        return user == null ? 0 : user.getUserType();
    }

    public int getUserOrgId() {
        return user == null ? 0 : user.getOrg_id();
    }

    public String getName() {
        return user == null ? "" : user.getName();
    }

    public String getAvatarUrl() {
        return user == null ? "" : user.getAvatarUrl();
    }

    public String getExternalUserId() {
        return user == null ? "" : user.getExternalUserId();
    }

    public int getRole() {
        return shared.getInt("role", -1);
    }

    public void setRole(int role) {
        shared.edit().putInt("role", role).apply();
    }

    public boolean isTeacher() {
        return getRole() == ROLE_TEACHER;
    }

    public boolean isAssistant() {
        return getRole() == ROLE_ASSISTANT;
    }

    public void saveCataId(String cataId) {
        shared.edit().putString("cataId", cataId).apply();
    }

    public String getCataId() {
        return shared.getString("cataId", "");
    }

    public void setTeacherGroupNum(int teacherGroupNum) {
        this.teacherGroupNum = teacherGroupNum;
    }

    /** Ends the session: every screen closes and the login screen opens. */
    public void loginOut(Activity activity) {
        // The credentials, user and role are cleared before the broadcast, so anything reacting to
        // "destroy_base_activity" already finds a logged-out state.
        setPwdMd5("");
        setLastLoginOrgid(-1);
        clearLoginData();
        setUserInfo(null);
        setRole(-1);
        // The broadcast is sent with the app's permission, so only receivers holding it get it.
        sendBroadcast(new Intent("destroy_base_activity"), getPermissionToken());
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from the login
        // screen cannot return to a logged-in screen.
        activity.startActivity(new Intent().setClassName(activity, "com.briretix.student.lib.activity.Login")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    // ---- organisation settings ----

    public void setOrgSettingBean(OrgSettingResp orgSettingBean) {
        this.orgSettingBean = orgSettingBean;
    }

    private OrgSettingResp org() {
        // Before any settings arrive, each flag below is whatever a new OrgSettingResp gives.
        return orgSettingBean != null ? orgSettingBean : new OrgSettingResp();
    }

    public boolean isDisableTeacherCreateClass() {
        return org().isDisableTeacherCreateClass();
    }

    public boolean isDisableQa() {
        return org().isDisableQa();
    }

    public boolean isDisableWk() {
        return org().isDisableWk();
    }

    public boolean isDisableWkT() {
        return org().isDisableWkT();
    }

    public boolean isEnableMall() {
        return org().isEnableMall();
    }

    public boolean isDisableLiveclass() {
        return org().isDisableLiveclass();
    }

    public boolean getShowZY() {
        return org().getShowZY();
    }

    public boolean getShowZYJ() {
        return org().getShowZYJ();
    }

    public boolean getShowPhoneT() {
        return org().getShowPhoneT();
    }

    public boolean getTeaching() {
        return org().getTeaching();
    }

    public String getUploadMode() {
        String mode = org().getUploadMode();
        // A null upload mode is normalised to "".
        return mode == null ? "" : mode;
    }

    public List<String> getPayProvider() {
        List<String> providers = org().getPayProvider();
        // A null provider list becomes a new empty list.
        return providers == null ? new ArrayList<>() : providers;
    }

    // ---- saved login ----

    public String getLoginName() {
        return shared.getString("loginName", "");
    }

    public void setLoginName(String loginName) {
        shared.edit().putString("loginName", loginName).apply();
    }

    public String getPwdMd5() {
        return shared.getString("pwdMd5", "");
    }

    public void setPwdMd5(String pwdMd5) {
        shared.edit().putString("pwdMd5", pwdMd5).apply();
    }

    /** The OEM id from the server's version info, sent with each login. */
    public String getOrgId() {
        return shared.getString("oemId", "");
    }

    public void setOrgId(String orgId) {
        shared.edit().putString("oemId", orgId).apply();
    }

    public int getLastLoginOrgid() {
        return shared.getInt("lastLoginOrgid", -1);
    }

    public void setLastLoginOrgid(int orgId) {
        shared.edit().putInt("lastLoginOrgid", orgId).apply();
    }

    /** Forgets the saved phone session (SMS login). */
    public void clearLoginData() {
        shared.edit().remove("PHONE_LOGIN_REQEST_NUM").remove("PHONE_LOGIN_REQUESTID")
                .remove("PHONE_LOGIN_REQEST_TOKEN").apply();
    }

    /** The server of a login name as last used, or "". */
    public String getDomain(String loginName) {
        // Keys are made per login name: login "amy" is stored under "domain_amy", which is the
        // prefix clearDomainCache matches.
        return shared.getString("domain_" + loginName, "");
    }

    public void setDomain(String loginName, String domain) {
        shared.edit().putString("domain_" + loginName, domain).apply();
    }

    public void clearDomainCache() {
        SharedPreferences.Editor editor = shared.edit();
        // The loop iterates over the map getAll returned, and all removals go into one editor that
        // is applied once.
        for (String key : shared.getAll().keySet()) {
            if (key.startsWith("domain_")) editor.remove(key);
        }
        editor.apply();
    }

    // ---- device and screen ----

    public boolean isPad() {
        return shared.getBoolean("isPad", false);
    }

    public void setIsPad(boolean isPad) {
        shared.edit().putBoolean("isPad", isPad).apply();
    }

    public boolean getHasCheckDevice() {
        return shared.getBoolean("hasCheckDevice", false);
    }

    public void setHasCheckDevice(boolean hasCheckDevice) {
        shared.edit().putBoolean("hasCheckDevice", hasCheckDevice).apply();
    }

    public String getDeviceUUID() {
        return shared.getString("deviceUUID", "");
    }

    public void setDeviceUUID(String uuid) {
        shared.edit().putString("deviceUUID", uuid).apply();
    }

    /** Work folder of recordings, ending with "/". */
    public String getPathQA() {
        File dir = new File(application.getFilesDir(), "qa");
        // The folder is created on each call if it does not exist yet.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public boolean getShowNews(String tab) {
        return shared.getBoolean("news_" + tab, false);
    }

    public void setShowNews(String tab, boolean show) {
        shared.edit().putBoolean("news_" + tab, show).apply();
    }

    // ---- server flags from the version info ----

    public String getImgUrlPre() {
        return imgUrlPre;
    }

    public void setImgUrlPre(String imgUrlPre) {
        this.imgUrlPre = imgUrlPre;
    }

    public String getRemoteLogin() {
        return remoteLogin;
    }

    public void setRemoteLogin(String remoteLogin) {
        this.remoteLogin = remoteLogin;
    }

    public boolean getRegisterAble() {
        return registerAble;
    }

    public void setRegisterAble(Boolean registerAble) {
        // Null counts as allowed: null gives true, Boolean.FALSE gives false.
        this.registerAble = registerAble == null || registerAble;
    }

    /**
     * Fetches the patch the server names into files/patch/ once per patch version; the patch
     * loader of the host build picks it up from there at the next start.
     */
    public static void upDataPatch(String patchUrl, String patchVer) {
        AppLike app = appLike;
        // Nothing happens before onCreate, when the URL or version is empty, or when that version
        // is already saved: a stored "3" with patchVer "3" returns here.
        if (app == null || TextUtils.isEmpty(patchUrl) || TextUtils.isEmpty(patchVer)
                || patchVer.equals(app.shared.getString("patch_version", ""))) {
            return;
        }
        // The download runs on RxJava's io scheduler, so the caller's thread is never blocked.
        Schedulers.io().scheduleDirect(() -> {
            File file = new File(new File(app.application.getFilesDir(), "patch"), patchVer + ".patch");
            if (Http.download(patchUrl, file.getAbsolutePath())) {
                // The version is recorded only after a successful download, so a failed download
                // is tried again on the next call with the same version.
                app.shared.edit().putString("patch_version", patchVer).apply();
                logger.info("patch " + patchVer + " saved");
            }
        });
    }

    // ---- privacy and analytics ----

    public boolean acceptPrivacy() {
        return shared.getBoolean("privacy", false);
    }

    public void setPrivacy(boolean accept) {
        shared.edit().putBoolean("privacy", accept).apply();
    }

    /** Starts Umeng analytics (app key from the manifest's UMENG_APPKEY); only after consent. */
    public void initUmAgent() {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
    }

    /** Eye protection: after a stretch of use every screen shows a rest reminder. */
    public static class EyeProtect {
        /**
         * 40 × 60 × 1000 = 2,400,000 ms, which is 40 minutes.
         */
        static final long ALERT_AFTER_MS = 40 * 60 * 1000L;
        private static final Handler handler = new Handler(Looper.getMainLooper());
        private static final Runnable alert = () -> appLike.sendBroadcast(new Intent("ShowAlertBroadcast"), Manifest.permission.P_online);
        /** When the current stretch of use began. */
        public static Date startDate;

        public static void closeAlertTime() {
            handler.removeCallbacks(alert);
        }

        public static void updateAlertTime() {
            // Any pending alert is removed first, so at most one stays queued.
            handler.removeCallbacks(alert);
            long start = startDate == null ? System.currentTimeMillis() : startDate.getTime();
            // The delay is start plus 40 minutes minus now, floored at 0. With a start 30 minutes
            // ago it fires in 10 minutes; with a start 50 minutes ago it fires at once; with a
            // null startDate it fires 40 minutes from now.
            handler.postDelayed(alert, Math.max(0, start + ALERT_AFTER_MS - System.currentTimeMillis()));
        }
    }

    /** The 9 p.m. reminder for students, timed by the server's clock, once a day per login name. */
    public static class NineClockRemind {
        private static final Handler handler = new Handler(Looper.getMainLooper());

        public static void getServerTime() {
            // There is no observeOn, so schedule runs on an io thread; it is safe because it only
            // posts to the main-thread handler.
            RetrofitHelper.getService().getServerTime()
                    .subscribeOn(Schedulers.io())
                    .subscribe(resp -> schedule(resp.time), e -> logger.warn("server time: " + e));
        }

        private static void schedule(long serverTime) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(serverTime);
            // The once-a-day key is made from the year and the day of year in the device's time
            // zone.
            String today = c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
            c.set(Calendar.HOUR_OF_DAY, 21);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            // The milliseconds are not reset, and they cancel out: server time 20:30:00.250
            // becomes 21:00:00.250, so the delay is exactly 30 minutes.
            long delay = c.getTimeInMillis() - serverTime;
            // After 21:00 the delay is negative, so no reminder is scheduled; none is scheduled
            // either if one already fired on this day key.
            if (delay < 0 || today.equals(appLike.shared.getString("nineClock_date", ""))) return;
            // Clears any earlier pending reminder, so repeated server-time calls do not queue
            // duplicates.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // The day is recorded when the reminder fires, not when it is scheduled, so
                // cancelling it with clearData leaves the day open.
                appLike.shared.edit().putString("nineClock_date", today).apply();
                appLike.sendBroadcast(new Intent("nineClockRemind"), Manifest.permission.P_online);
            }, delay);
        }

        public static String getLoginName() {
            return appLike.shared.getString("nineClock_loginName", "");
        }

        public static void saveLoginName(String loginName) {
            appLike.shared.edit().putString("nineClock_loginName", loginName).apply();
        }

        public static void clearData() {
            // Cancels the pending reminder and forgets the day, so it can be scheduled again on
            // the same day.
            handler.removeCallbacksAndMessages(null);
            appLike.shared.edit().remove("nineClock_date").apply();
        }
    }
}
