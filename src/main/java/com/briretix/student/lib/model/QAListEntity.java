/*
 * Models one question thread as Gson reads it from a search reply. thread holds the thread's
 * metadata, and detail lists its posts, each with a location path and a cover.
 * DataService.getQaListSearch builds one instance per element of the reply's obj array and
 * broadcasts them together in an ArrayList. That broadcast is why the outer class and both nested
 * beans are Serializable: every object in the extra must be.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;
import java.util.List;

/** A question thread with its posts. */
public class QAListEntity implements Serializable {
    ThreadBean thread;
    /**
     * Stays null when the JSON has no detail key, so callers check for null before iterating.
     */
    List<DetailBean> detail;

    public ThreadBean getThread() {
        return thread;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class ThreadBean implements Serializable {
        int id;
        String dirid;
        int groupId;
        String topic;
        int studentId;
        int teacherId;
        /** The asking student's name. */
        String sname;
        /** Bit 0 set: replied. */
        int status;
        long createTime;
        long updateTime;

        public int getId() {
            return id;
        }

        public String getDirid() {
            return dirid;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getTopic() {
            return topic;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        /**
         * Callers test the replied flag with (getStatus() & 1) != 0; for example, 1 and 3 count as
         * replied and 2 does not.
         */
        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getSname() {
            return sname;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    /** One post (a recording) of the thread. */
    public static class DetailBean implements Serializable {
        /**
         * A default Gson maps JSON keys to field names one to one, so renaming this or any other
         * field stops it from being filled.
         */
        String _id;
        long createTime;
        String locationPath;
        String cover;

        public long getCreateTime() {
            return createTime;
        }

        public String getLocationPath() {
            return locationPath;
        }

        public String getCover() {
            return cover;
        }

        public String get_id() {
            return _id;
        }
    }
}
