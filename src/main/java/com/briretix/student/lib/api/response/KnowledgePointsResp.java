/*
 * Plain holder of a point's string id and its name.
 */
package com.briretix.student.lib.api.response;

/** A knowledge point. */
public class KnowledgePointsResp {
    public String id;
    public String name;
}
