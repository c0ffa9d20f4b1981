/*
 * Creator for provider 3. The TrtcEngine constructor rejects a non-numeric app id, so that failure
 * comes out of selectEngine.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;

import cn.briretix.prtcw.EngineCreater;
import cn.briretix.prtcw.RtcEngine;

/**
 * Provider 3: Tencent TRTC.
 */
public class TrtcEngineCreater implements EngineCreater {
    @Override
    public RtcEngine create(String appId, Context context) throws Exception {
        return new TrtcEngine(appId, context);
    }
}
