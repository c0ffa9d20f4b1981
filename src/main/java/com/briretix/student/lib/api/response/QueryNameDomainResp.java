/*
 * setDomain returns this, so a reply can be built and filled in one chained expression.
 */
package com.briretix.student.lib.api.response;

/** The server domain of a login name. */
public class QueryNameDomainResp {
    String domain;

    public String getDomain() {
        return domain;
    }

    public QueryNameDomainResp setDomain(String domain) {
        this.domain = domain;
        return this;
    }
}
