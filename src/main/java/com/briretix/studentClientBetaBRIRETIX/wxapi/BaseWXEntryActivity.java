/*
 * Receives results that the WeChat SDK sends back to this activity and turns them into in-app
 * broadcasts. onCreate builds an IWXAPI with the wx_app_id string, registers it and passes the
 * launch intent to handleIntent, which calls back onResp or onReq. onNewIntent does the same for a
 * reused instance, relying on api from onCreate. After any response, Login is opened and this
 * activity finishes.
 */
package com.briretix.studentClientBetaBRIRETIX.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.briretix.wxentryannotation.WxRegisterInterface;

import com.briretix.online.R;
import com.briretix.student.lib.activity.Login;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

@WxRegisterInterface(packageName = "com.briretix.online")
public abstract class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	
	private IWXAPI api;
	Logger logger = Logger.getLogger(BaseWXEntryActivity.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        api.registerApp(getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps later getIntent() calls in step with the one just
		// handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
	    int result = resp.errCode;
	    if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //小程序支付回调
            WXLaunchMiniProgram.Resp wxLaunchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String str = wxLaunchMiniProgramResp.extMsg;
            logger.debug("小程序支付返回 "+str);
			// Only an extMsg of exactly "0" counts as paid; anything else, including null, sends
			// the cancel action. Both broadcasts are limited to this package.
			if(TextUtils.equals(str, "0")) {
				sendBroadcast(new Intent("pay succ detail").setPackage(getPackageName()).putExtra("extraData", str));
			} else {
				sendBroadcast(new Intent("cancle_stu_order_detail").setPackage(getPackageName()).putExtra("extraData", str));
			}
        }
		// This runs for every response type, not only mini-program launches.
		startActivity(new Intent(BaseWXEntryActivity.this, Login.class));
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}
}
