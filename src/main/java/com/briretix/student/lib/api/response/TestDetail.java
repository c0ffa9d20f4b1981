/*
 * Detailed result of one test attempt: score, comment, timing and status, plus per-answer records
 * holding the user's answers, and level and knowledge breakdowns. Unlike the nested types of
 * ExamList, none of these classes implements Serializable, userId is an int here, and duration is
 * an int rather than a double.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class TestDetail {

    public double score;
    public String avatarUrl;
    public String comment;
    public int orgId;
    public String _id;
    public String examGroupId;
    public String examId;
    public String userName;
    public long createTime;
    public long updateTime;
    public int __v;
    public int duration;
    public long endTime;
    public long beginTime;
    public int userType;
    public int type;
    public int grade;
    public int groupId;
    public int status;
    public int userId;
    public int isShare;
    public List<Answer> answers;
    public List<Level> levels;
    public List<Knowledge> knowledges;

    public static class Answer {
        public String _id;
        public String id;
        public int total;
        public int type;
        public double score;
        public int result;
        public double correct;
        /**
         * Holds the user's answers for one question as a list of strings.
         */
        public List<String> userAnswer;
    }

    public static class Level {
        public String _id;
        public int level;
        public int total;
        public double correct;
    }

    public static class Knowledge {
        public String _id;
        public int id;
        public int total;
        public double correct;
    }
}
