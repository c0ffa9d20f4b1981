/*
 * Launches the release build of the WeChat mini program at its pay page, passing the order number
 * and the user's encoded token in the page path; the app id and mini program id come from string
 * resources.
 */
package com.briretix.student.lib.util;

import android.content.Context;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

/**
 * Pays an order in the platform's WeChat mini program. WeChat answers through
 * wxapi.WXEntryActivity, which broadcasts the result.
 */
public class JumpToMini {
    private static final Logger logger = Logger.getLogger(JumpToMini.class);

    /** Opens the mini program's pay page for the order; a toast says so when WeChat is missing. */
    public static void toMini(Context context, String orderSn) {
        // The last argument of createWXAPI turns on the SDK's signature check for this app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id), true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(context, R.string.wx_not_installed);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = context.getString(R.string.wx_mini_program_id);
        req.path = "pages/pay/index?orderSn=" + orderSn + "&token=" + AppLike.getAppLike().getEncodeToken();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // sendReq only tells whether the request was handed to WeChat; the result is logged and
        // not acted on.
        logger.debug("pay " + orderSn + " in the mini program: " + api.sendReq(req));
    }
}
