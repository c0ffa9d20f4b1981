/*
 * Lists the medals from one award notice, each item aimed at a user or a group, with a flag for
 * medals given by a quiz.
 */
package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Medals given (control command 19).
 */
public class ScoreInfo {
    public static class ScoreItem {
        /** login name, or group id when {@link #group} */
        public String id;
        public boolean group;
        public int score;

        public boolean isGroup() { return group; }
    }

    /** given for a quiz answer rather than by the teacher */
    public boolean quiz;
    public List<ScoreItem> scoreItemList = new ArrayList<>();

    public boolean isQuiz() { return quiz; }
}
