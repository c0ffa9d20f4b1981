/*
 * Turns a getMyGroups reply into TeacherGroupEntity objects with Gson, one per element of obj, and
 * can also sort them into the user's own classes and the rest. Any failure, including a non-zero
 * code, returns null instead of a partial list.
 */
package com.briretix.student.lib.util;

import android.content.Context;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's class list (getMyGroups).
 */
public class ParseMyGroups {

    /**
     * The classes in the reply, or null (with a network-error toast) when the reply is an error.
     * When mine / assisted are given, the classes the user teaches and the ones he assists in are
     * also put into them.
     */
    public static List<TeacherGroupEntity> parseJson(String json, List<TeacherGroupEntity> mine,
                                                     List<TeacherGroupEntity> assisted, Context context) {
        try {
            JSONObject reply = new JSONObject(json);
            // Throwing on a missing or non-zero code sends it to the same catch as malformed JSON,
            // so both cases show the same toast.
            if (reply.optInt("code", -1) != 0) throw new IllegalStateException(reply.optString("msg"));
            JSONArray array = reply.getJSONArray("obj");
            List<TeacherGroupEntity> groups = new ArrayList<>();
            int me = AppLike.getAppLike().getBriretixUserId();
            for (int i = 0; i < array.length(); i++) {
                TeacherGroupEntity g = new Gson().fromJson(array.get(i).toString(), TeacherGroupEntity.class);
                groups.add(g);
                // A class whose teacherId equals the current user id goes to mine, and any other
                // class to assisted; a null list skips that side. Entries added before a later
                // failure stay in these lists.
                List<TeacherGroupEntity> side = g.getTeacherId() == me ? mine : assisted;
                if (side != null) side.add(g);
            }
            return groups;
        } catch (Exception e) {
            if (context != null) ToastUtil.showShort(context, R.string.dialog_content_network_err);
            return null;
        }
    }
}
