/*
 * Reply wrapper whose code and obj list of CommonFileEntity are filled by deserialization and
 * exposed only through getters.
 */
package com.briretix.student.lib.model;

import java.util.List;

/** Reply with the contents of a collection folder. */
public class MyCollectionEntity {
    int code;
    List<CommonFileEntity> obj;

    public int getCode() {
        return code;
    }

    public List<CommonFileEntity> getObj() {
        return obj;
    }
}
