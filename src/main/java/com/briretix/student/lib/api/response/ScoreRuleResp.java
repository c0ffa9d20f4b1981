/*
 * The rules stay untyped Objects, so each element must be cast by whoever reads it.
 */
package com.briretix.student.lib.api.response;

/** The points rules of an organisation. */
public class ScoreRuleResp {
    public java.util.List<Object> rules;
}
