/*
 * Creator for provider 2: it builds an AgoraEngine from the app id and context when
 * Engines.selectEngine asks for one.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;

import cn.briretix.prtcw.EngineCreater;
import cn.briretix.prtcw.RtcEngine;

/**
 * Provider 2: Agora.
 */
public class AgoraEngineCreater implements EngineCreater {
    @Override
    public RtcEngine create(String appId, Context context) throws Exception {
        return new AgoraEngine(appId, context);
    }
}
