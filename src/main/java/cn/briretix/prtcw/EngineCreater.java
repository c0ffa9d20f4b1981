/*
 * One factory per provider, called by Engines.selectEngine to build a fresh engine.
 */
package cn.briretix.prtcw;

import android.content.Context;

/**
 * Makes the engine of one RTC provider; registered in {@link Engines} under the provider id.
 */
public interface EngineCreater {
    RtcEngine create(String appId, Context context) throws Exception;
}
