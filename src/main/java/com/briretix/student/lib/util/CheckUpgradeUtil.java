/*
 * Asks the server for version info for the current OEM and app version, and copies the returned
 * patch, login, registration, image path and org settings into the shared AppLike before deciding
 * anything. It broadcasts refresh intents so other screens pick up those values. It then compares
 * the server version with the local one to choose which callback method to invoke. The
 * subscription is bound to the owner's lifecycle through AutoDispose, so once that scope ends no
 * callback fires.
 */
package com.briretix.student.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 检查版本工具类
 */
public class CheckUpgradeUtil {

    /**
     * Per finished request exactly one method is called, unless the callback is null or the
     * subscription was disposed first.
     */
    public interface CheckUpgradeCallback {
        // 成功获取版本信息，返回此回调
        void onSuccess();

        // 成功获取版本并且需要更新，返回此回调
        void onSuccessAndNeedUpgrade(Version version, boolean silence);

        void onFail(Throwable e);
    }

    /**
     * 获取版本信息
     */
    public static void checkUpgrade(Activity context, LifecycleOwner owner, CheckUpgradeCallback callback) {

        RetrofitHelper.getService().yxtApk(BriretixProp.getOem(), BriretixProp.getApp_ver())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(yxtApkResp -> {
                    // These updates run before the version comparison, so they apply whether or
                    // not an upgrade is offered.
                    AppLike.patchVersion = yxtApkResp.getPatchVer();
                    AppLike.upDataPatch(yxtApkResp.getPatch(), yxtApkResp.getPatchVer());
                    AppLike.getAppLike().setRemoteLogin(yxtApkResp.getRemoteLogin());
                    AppLike.getAppLike().setRegisterAble(yxtApkResp.isRegisterAble());
                    // Each broadcast follows the setter it announces, so receivers read the new
                    // value.
                    AppLike.getAppLike().sendBroadcast(new Intent("action refresh remote login"));
                    AppLike.getAppLike().sendBroadcast(new Intent("action refresh registerAble"));
                    AppLike.getAppLike().setImgUrlPre(yxtApkResp.getImagePath());
                    AppLike.getAppLike().sendBroadcast(new Intent("img_url_update"));
                    AppLike.getAppLike().sendBroadcast(new Intent("show_pre_name"));
                    AppLike.getAppLike().setOrgId(yxtApkResp.getOemId());
                    // A positive versionCompare result between the server and local versions takes
                    // the upgrade branch; zero or negative calls onSuccess.
                    if (com.briretix.util.Version.versionCompare(yxtApkResp.ver, BriretixProp.getApp_ver()) > 0) {
                        // With a null callback, AppLike state is still updated but nothing is
                        // reported.
                        if (callback != null) {
                            String apkPhone = yxtApkResp.getApkPhone();
                            String newApkHome = yxtApkResp.getNewApkHome();
                            String pkgNmae = context.getPackageName();
                            // For the package com.briretix.yxt, a non-empty new APK home replaces the
                            // phone APK link.
                            if (!TextUtils.isEmpty(newApkHome) && TextUtils.equals(pkgNmae, "com.briretix.yxt")) {
                                apkPhone = newApkHome;
                            }
                            Version version = new Version(com.briretix.util.Version.getAppName(AppLike.getAppLike().getApplication()), yxtApkResp.getUpdateContent(), apkPhone, yxtApkResp.getMinVer());
                            // The silence flag passed on is true only when versionCompare of
                            // minVer against the local version is positive.
                            boolean compareApp = com.briretix.util.Version.versionCompare(version.minVer, BriretixProp.getApp_ver()) > 0;
                            callback.onSuccessAndNeedUpgrade(version, compareApp);
                        }
                    } else {
                        if (callback != null) callback.onSuccess();
                    }
                }, throwable -> {
                    // On failure no AppLike state is changed; the error is logged and handed to
                    // onFail.
                    Log.d("CheckUpgradeUtil", "onCreate: " + throwable);
                    if (callback != null) {
                        callback.onFail(throwable);
                    }
                });
    }
}
