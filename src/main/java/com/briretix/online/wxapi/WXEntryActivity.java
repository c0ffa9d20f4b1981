package com.briretix.online.wxapi;

import com.briretix.studentClientBetaBRIRETIX.wxapi.BaseWXEntryActivity;

/**
 * The activity WeChat answers this app at (see {@link cn.briretix.wxentryannotation.WxRegisterInterface}).
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
