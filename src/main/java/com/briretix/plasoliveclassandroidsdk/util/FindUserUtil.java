/*
 * Relates the volume reports of AVManager to user ids and drives a VoiceVolumeView from them.
 * getId maps the engine's key for the local user to the uid from DataManager. showVolume
 * subscribes for the owner's lifetime; on every report it finds the entry for one uid and turns it
 * into a bar level or hides the view.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

/**
 * Matches the RTC engine's stream keys to users.
 */
public final class FindUserUtil {
    private FindUserUtil() {
    }

    /** The uid of a volume key: the engine reports the local user as "0". */
    public static String getId(String streamKey) {
        if ("0".equals(streamKey)) {
            User me = DataManager.getInstance().getMe();
            // While the local user is not yet known, the key stays "0".
            return me != null ? me.getUid() : streamKey;
        }
        return streamKey;
    }

    /** Shows the volume of {@code uid} on {@code view} (levels 1 to 5) while {@code owner} lives. */
    public static void showVolume(LifecycleOwner owner, VoiceVolumeView view, String uid) {
        // The subscription is disposed automatically with the owner's lifecycle.
        AVManager.getInstance().subscribeVolumeStats(AndroidLifecycleScopeProvider.from(owner), map -> {
            Integer volume = null;
            for (String key : map.keySet()) {
                // Every key is checked. When two keys map to uid, such as "0" and the local uid
                // itself, the one met last in iteration wins.
                if (uid != null && uid.equals(getId(key))) volume = map.get(key);
            }
            // A missing entry or a volume below 5 hides the view.
            if (volume == null || volume < 5) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                // Examples: 5 gives 0+1=1, 40 gives 2+1=3, 99 gives 4+1=5, and 100 gives 5+0=5.
                view.setRect(volume / 20 + (volume < 100 ? 1 : 0));
            }
        });
    }
}
