/*
 * A Gson adapter that normalises a loosely typed object before binding it to YxtApkResp. read
 * parses the whole element, unwraps an envelope, converts two known string fields and hands
 * everything else to a plain Gson instance. write also goes through a plain Gson instance, in the
 * other direction.
 */
package com.briretix.student.lib.api.typeAdapter;

import com.briretix.student.lib.api.response.YxtApkResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Reads custom/yxtapk.json, the version file the server keeps as it is: a flat object whose values
 * may be written as text ("true", "1700000000000") or as JSON values. A body in the reply envelope
 * is read from its obj.
 */
public class YxtApkTypeAdapter extends TypeAdapter<YxtApkResp> {

    @Override
    public void write(JsonWriter out, YxtApkResp value) throws IOException {
        // Writes the plain Gson output for value into the stream as raw JSON, so no field needs
        // hand-written output.
        out.jsonValue(new Gson().toJson(value));
    }

    @Override
    public YxtApkResp read(JsonReader in) throws IOException {
        JsonElement root = JsonParser.parseReader(in);
        // A top-level array or primitive gives null rather than an exception.
        if (!root.isJsonObject()) return null;
        JsonObject obj = root.getAsJsonObject();
        // An obj that holds an object is unwrapped. An obj of any other kind leaves the outer
        // object to be read as it is.
        if (obj.has("obj") && obj.get("obj").isJsonObject()) obj = obj.getAsJsonObject("obj");
        JsonObject flat = new JsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            // Null values are dropped, so the field keeps its Java default.
            if (v.isJsonNull()) continue;
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString().trim();
                if (e.getKey().equals("registerAble")) {
                    // After trimming, only "true" or "1" give true, so " 1 " is true while
                    // "false", "0" or "yes" are false.
                    flat.addProperty("registerAble", s.equals("true") || s.equals("1"));
                    continue;
                }
                if (e.getKey().equals("reqTime")) {
                    try {
                        // A numeric text becomes a long. Text that is not a number is left out, so
                        // reqTime keeps its default.
                        flat.addProperty("reqTime", Long.parseLong(s));
                    } catch (NumberFormatException ignored) {
                    }
                    continue;
                }
            }
            // Everything else is copied unchanged, including a registerAble that already is a
            // boolean or a reqTime that already is a number.
            flat.add(e.getKey(), v);
        }
        return new Gson().fromJson(flat, YxtApkResp.class);
    }
}
