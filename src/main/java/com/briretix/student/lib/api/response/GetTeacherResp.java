/*
 * Holds a list of followed teacher ids and a list of teacher records, and getList joins them to
 * return the followed teachers in the order of the followed ids.
 */
package com.briretix.student.lib.api.response;

import java.util.ArrayList;
import java.util.List;

public class GetTeacherResp extends BasicResp {
    private List<Integer> followTeacherIds;
    private List<TeacherInfo> teacherInfoList;

    public List<Integer> getFollowTeacherIds() {
        return followTeacherIds;
    }

    public void setFollowTeacherIds(List<Integer> followTeacherIds) {
        this.followTeacherIds = followTeacherIds;
    }

    public List<TeacherInfo> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<TeacherInfo> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    /**
     * Returns null when either list is null or empty. Otherwise, for each followed id it scans
     * teacherInfoList and keeps the first record with that id. With ids [7, 3] and records [3, 5,
     * 7] it returns [7, 3]. Ids with no record are dropped, and a repeated id yields the same
     * record twice.
     */
    public List<TeacherInfo> getList() {
        if (followTeacherIds == null || followTeacherIds.size() == 0) return null;
        if (teacherInfoList == null || teacherInfoList.size() == 0) return null;
        List<TeacherInfo> teacherInfoList_new = new ArrayList<>();
        for (int i : followTeacherIds) {
            for (TeacherInfo teacherInfo : teacherInfoList) {
                if (teacherInfo.id == i) {
                    teacherInfoList_new.add(teacherInfo);
                    break;
                }
            }
        }
        return teacherInfoList_new;
    }

    public static class TeacherInfo {
        public int id;
        public int productNum;
        public String name;
        public String desc;
        public String avatarUrl;
        public int prodectNum;
    }
}
