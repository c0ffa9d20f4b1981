/*
 * Parses the slider captcha's JSON result with Gson and keeps it only when a ticket is present.
 * Callers then read the ticket and random string through the getters.
 */
package com.briretix.student.lib.model;

import com.google.gson.Gson;

/** What the slider captcha hands back: the ticket the captcha server issued and its random string. */
public class SliderValidataResult {
    String ticket;
    String randstr;

    /** The result read from its JSON, or null when it is not one. */
    public static SliderValidataResult build(String json) {
        try {
            SliderValidataResult r = new Gson().fromJson(json, SliderValidataResult.class);
            // Input that Gson reads as null, or an object without a ticket, yields null; for
            // example, {"randstr":"a"} returns null.
            return r == null || r.ticket == null ? null : r;
        } catch (RuntimeException e) {
            // Malformed JSON makes Gson throw an unchecked exception, so callers only ever need to
            // test for null.
            return null;
        }
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandstr() {
        return randstr;
    }
}
