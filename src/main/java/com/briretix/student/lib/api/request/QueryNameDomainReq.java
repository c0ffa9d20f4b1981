/*
 * Carries no token. setLoginName returns this, so the request can be built in one expression.
 */
package com.briretix.student.lib.api.request;

/** Asks which server domain holds a login name. */
public class QueryNameDomainReq {
    public String loginName;

    public QueryNameDomainReq setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }
}
