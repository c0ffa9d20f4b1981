/*
 * Tracks one quiz round: start sets a question and clears earlier answers and results, addAnswer
 * collects submissions, and finish stores the results, which ends the started state.
 */
package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The class quiz ("test" method): a question, the answers submitted and the results.
 */
public class Quiz {
    public static class Question {
        public String id;
        /** answer choices, e.g. ["A","B","C","D"] */
        public List<String> options = new ArrayList<>();
        /** seconds; 0 without limit */
        public int duration;
    }

    public static class SubmittedAnswer {
        public String questionId;
        public String loginName;
        public String answer;
    }

    public static class QuizResult {
        public String option;
        public int count;
        public boolean correct;
    }

    private Question question;
    /**
     * Kept as one list instance that start clears rather than replaces, so a caller holding
     * getAnswers sees the new round.
     */
    private final List<SubmittedAnswer> answers = new ArrayList<>();
    private List<QuizResult> results;

    public Question getQuestion() { return question; }

    public List<SubmittedAnswer> getAnswers() { return answers; }

    public List<QuizResult> getResults() { return results; }

    /** A question is out and its results are not. */
    public boolean isStarting() { return question != null && results == null; }

    public void start(Question q) {
        question = q;
        answers.clear();
        results = null;
    }

    public void addAnswer(SubmittedAnswer a) { answers.add(a); }

    /**
     * A null result list is stored as empty, so isStarting still turns false.
     */
    public void finish(List<QuizResult> r) { results = r == null ? new ArrayList<>() : r; }
}
