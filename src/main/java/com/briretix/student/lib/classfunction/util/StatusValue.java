/*
 * Integer status codes for the teacher side and the student side.
 */
package com.briretix.student.lib.classfunction.util;

public class StatusValue {
    // 老师端
    /**
     * 未发布 / 未开始
     */
    public static final int UNPUBLISHED = 2;
    /**
     * 已发布 / 进行中
     */
    public static final int PUBLISHED = 1;

    /**
     * 老师端 待批阅
     */
    public static final int WAITINGCHECK_TYPE = 10;

    /**
     * 老师端 已完成
     */
    public static final int FINISHED_TYPE = 50;


    /**
     * Several codes share a value: 10 is UNREAD_TYPE and WAITINGCHECK_TYPE, 20 is HASREAD_TYPE and
     * END_TYPE, 30 is RECALL_TYPE and TESTING_TYPE, 40 is SUBMITED_TYPE and DELETED_TYPE, and 50
     * is CHECKED_TYPE and FINISHED_TYPE. A value alone cannot tell these apart, and two equal
     * constants cannot both be case labels in one switch.
     */
    public final static int UNREAD_TYPE=10;
    public final static int HASREAD_TYPE=20;
    public final static int RECALL_TYPE=30;
    public final static int END_TYPE=20;
    public final static int TESTING_TYPE =30;
    public final static int CHECKED_TYPE =50;
    public final static int SUBMITED_TYPE = 40;
    public final static int DELETED_TYPE = 40;
    public final static int READ_ANSWER_TYPE = 60;
    public final static int STUDENT_RECALL_TYPE = 70;

    // 学生端
    /**
     * 学生端 未提交
     */
    public final static int STUDENT_TEST_UN_SUBMITED = 10;

    /**
     * 学生端 待批阅
     */
    public final static int STUDENT_TEST_WAIT_CHECK = 20;

    /**
     * 学生端 已批阅
     */
    public final static int STUDENT_TEST_CHECKED = 30;
}
