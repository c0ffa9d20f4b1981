/*
 * Serializable record of one exam entry: who sat it and where, its status, its times and scores,
 * and per-answer, per-level and per-knowledge breakdowns, each held in its own nested class. Every
 * nested class also implements Serializable, which Java serialization needs for each object it
 * reaches through these lists. ExamInfo describes the exam paper itself, and its getCoverId turns
 * the numeric course code into a drawable resource for the cover icon.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExamList implements Serializable{

    public String _id;
    public String userName;
    public int userType;
    public String examId;
    public int groupId;
    public String examGroupId;
    public int type;
    public int status;
    public int orgId;
    public int needCheckNum;
    public int submitNum;
    public long beginTime;
    public long endTime;
    public long timing;
    public double averageScore;
    public double score;
    public int grade;
    public String comment;
    public int isShare;
    public long createTime;
    public long updateTime;
    public int __v;
    public String userId;
    public long examEndTime;
    public double duration;//mins
    /**
     * Each element pairs an id with a total and a double correct count; the same shape repeats in
     * levels and knowledges, keyed by level and by numeric id.
     */
    public List<Answer> answers;
    public List<Level> levels;
    public List<Knowledge> knowledges;
    /**
     * A list, so one entry can carry several paper descriptions.
     */
    public List<ExamInfo> examInfo;
    public int total;
    public int bit;

    public static class ExamInfo implements Serializable {

        public int __v;
        public String _id;
        public String name;
        public long createTime;
        public int status;
        public int gradeId;
        public int courseId;
        public int type;
        public double totalScore;
        public long updateTime;
        public int updateId;
        public List<Integer> orgIds;
        public List<TeacherGroupId> teacherGroupIds;
        /**
         * Maps string keys to integer modes; its element types keep it serializable along with the
         * rest of the record.
         */
        public Map<String, Integer> viewReportMode;
        public List<Integer> questionType;
        public List<Question> questions;

        public static class TeacherGroupId implements Serializable{
            public int id;
            public int orgId;
            public String _id;
        }

        // 按课程代码选择封面图标，未知课程用语文图标
        public int getCoverId(){
            // Starts from the Chinese icon, so a courseId with no case, such as 99, passes through
            // the switch unchanged; courseId 22 hits its case and yields
            // R.drawable.icon_chemistry.
            int coverId =  R.drawable.icon_chinese;
            switch (courseId){
                case 11:
                    coverId = R.drawable.icon_chinese;
                    break;
                case 12:
                    coverId = R.drawable.icon_maths;
                    break;
                case 13:
                    coverId = R.drawable.icon_english;
                    break;
                case 21:
                    coverId = R.drawable.icon_physics;
                    break;
                case 22:
                    coverId = R.drawable.icon_chemistry;
                    break;
                case 23:
                    coverId = R.drawable.icon_geography;
                    break;
                case 31:
                    coverId = R.drawable.icon_politics;
                    break;
                case 41:
                    coverId = R.drawable.icon_music;
                    break;
                case 44:
                    coverId = R.drawable.icon_computer;
                    break;
            }
            return coverId;
        }
        /**
         * Gives each question of the paper its type, its score and its id.
         */
        public static class Question implements Serializable {
            public int type;
            public double score;
            public String id;
        }

    }

    public static class Knowledge implements Serializable{

        public String _id;
        public int total;
        public double correct;
        public int id;
    }

    public static class Level implements Serializable{

        public String _id;
        public int total;
        public double correct;
        public int level;
    }

    public static class Answer implements Serializable{

        public String _id;
        public int total;
        public double correct;
        public String id;
    }

}
