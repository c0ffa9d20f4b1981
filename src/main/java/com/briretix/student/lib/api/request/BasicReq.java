/*
 * Subclass constructors run this one first, so each request copies the current token when it is
 * constructed. With no AppLike instance the token stays null.
 */
package com.briretix.student.lib.api.request;

import com.briretix.student.lib.AppLike;

/**
 * Base of the request bodies: carries the session token of the logged-in user, read when the
 * request is made.
 */
public class BasicReq {
    public String token;

    public BasicReq() {
        AppLike app = AppLike.getAppLike();
        token = app == null ? null : app.getToken();
    }
}
