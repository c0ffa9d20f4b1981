/*
 * Carries the int class ids whose packages are wanted. The constructor keeps the list it is given,
 * not a copy.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

/** Asks for the material packages of classes. */
public class PackageListRequest extends BasicReq {
    public List<Integer> groupIds;

    public PackageListRequest(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }
}
