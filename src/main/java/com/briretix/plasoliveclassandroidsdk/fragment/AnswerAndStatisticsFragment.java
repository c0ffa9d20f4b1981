/*
 * Shows the current quiz from DataManager and redraws it each time SubjectManager reports a quiz
 * change. A listener, or anyone while no user is known, gets tappable options; choosing one stores
 * the answer locally and sends it as command 2. A teacher instead sees how many picked each option
 * and how many answers came in, and ending the quiz sends the count for each option as command 3.
 * Hide and close are passed to the AnswerPageEvent set by the host.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Quiz;
import cn.briretix.data.User;
import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import com.briretix.plasoliveclassandroidsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The class quiz: a student picks an answer and sends it; a teacher sees how many picked each
 * option and ends the quiz, which sends the results. Hide minimises the page, close leaves it.
 */
public class AnswerAndStatisticsFragment extends Fragment {

    public interface AnswerPageEvent {
        void hide();

        void exit();
    }

    /** A quiz command on the "test" method: [cmd, arg] (2 answer, 3 results). */
    static class TestRequest extends Request {
        private final List<Object> message;

        TestRequest(int cmd, Object arg) {
            super(Method.TEST);
            // The command comes first and its argument second; getParameter wraps them under the
            // "message" key, as {"message": [cmd, arg]}.
            message = Arrays.asList(cmd, arg);
        }

        @Override
        public Object getParameter() {
            Map<String, Object> map = new HashMap<>();
            map.put("message", message);
            return map;
        }
    }

    private AnswerPageEvent answerPageEvent;
    private LinearLayout options;
    private TextView tvState;
    private TextView tvEnd;
    /**
     * The option this device sent, kept so the choice stays marked and further picks are blocked.
     * It is dropped once the quiz moves to another question.
     */
    private String myAnswer;
    private Object myAnswerQuestionId;

    public void setAnswerPageEvent(AnswerPageEvent event) {
        answerPageEvent = event;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_statistics, container, false);
        options = view.findViewById(R.id.ll_options);
        tvState = view.findViewById(R.id.tv_quiz_state);
        tvEnd = view.findViewById(R.id.tv_end_quiz);
        view.findViewById(R.id.tv_hide).setOnClickListener(v -> {
            if (answerPageEvent != null) answerPageEvent.hide();
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (answerPageEvent != null) answerPageEvent.exit();
        });
        tvEnd.setOnClickListener(v -> endQuiz());
        // Redraws on the main thread at each quiz change. The subscription ends with the
        // fragment's view, so it never touches views that are gone.
        SubjectManager.getInstance().subjectQuiz()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(quiz -> refresh());
        // Draws once right away so the page is filled before the first change arrives.
        refresh();
        return view;
    }

    private boolean isListener() {
        User me = DataManager.getInstance().getMe();
        // With no current user, the page behaves as it does for a listener.
        return me == null || me.isListener();
    }

    private void refresh() {
        // Does nothing before the view exists.
        if (options == null) return;
        Quiz quiz = DataManager.getInstance().getQuiz();
        Quiz.Question question = quiz.getQuestion();
        // A new or cleared question drops the stored answer so the next question can be answered;
        // the same question keeps it.
        if (question == null || !Objects.equals(question.id, myAnswerQuestionId)) myAnswer = null;
        options.removeAllViews();
        // Only a non-listener sees the end button, and only while the quiz is running.
        tvEnd.setVisibility(!isListener() && quiz.isStarting() ? View.VISIBLE : View.GONE);
        if (question == null) {
            tvState.setText(R.string.quiz_none);
            return;
        }
        Map<String, Integer> counts = count(quiz);
        for (String option : question.options) {
            TextView cell = new TextView(getContext());
            cell.setPadding(24, 16, 24, 16);
            if (isListener()) {
                cell.setText(option);
                cell.setSelected(option.equals(myAnswer));
                // A listener's options are enabled only while the quiz runs and no answer has been
                // sent for this question.
                cell.setEnabled(quiz.isStarting() && myAnswer == null);
                cell.setOnClickListener(v -> submit(question, option));
            } else {
                // A teacher sees each option with its pick count from count().
                cell.setText(getString(R.string.quiz_option_count, option, counts.get(option)));
            }
            options.addView(cell);
        }
        if (!quiz.isStarting()) {
            tvState.setText(R.string.quiz_ended);
        } else if (isListener()) {
            tvState.setText(myAnswer == null ? getString(R.string.quiz_pick) : getString(R.string.quiz_sent, myAnswer));
        } else {
            // The teacher's total is the number of answers received, whatever option they name.
            tvState.setText(getString(R.string.quiz_answered, quiz.getAnswers().size()));
        }
    }

    private static Map<String, Integer> count(Quiz quiz) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Every option starts at zero and keeps its question order, so options nobody picked still
        // appear and the results list follows that order.
        for (String option : quiz.getQuestion().options) counts.put(option, 0);
        for (Quiz.SubmittedAnswer answer : quiz.getAnswers()) {
            // Answers that name an option the question does not have are not counted. For options
            // A, B, C and answers A, A, C, the counts are A 2, B 0, C 1.
            if (counts.containsKey(answer.answer)) counts.put(answer.answer, counts.get(answer.answer) + 1);
        }
        return counts;
    }

    private void submit(Quiz.Question question, String option) {
        User me = DataManager.getInstance().getMe();
        // Without a current user, nothing is stored or sent.
        if (me == null) return;
        // The answer is stored before sending so the redraw below marks it at once, without
        // waiting for the server.
        myAnswer = option;
        myAnswerQuestionId = question.id;
        Map<String, Object> answer = new HashMap<>();
        answer.put("questionId", question.id);
        answer.put("loginName", me.getLoginName());
        answer.put("answer", option);
        new TestRequest(2, answer).send();
        refresh();
    }

    /** Ends the running quiz: sends how many picked each option. */
    public void endQuiz() {
        Quiz quiz = DataManager.getInstance().getQuiz();
        // Does nothing unless the quiz is running.
        if (!quiz.isStarting()) return;
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : count(quiz).entrySet()) {
            Map<String, Object> result = new HashMap<>();
            result.put("option", entry.getKey());
            result.put("count", entry.getValue());
            results.add(result);
        }
        // Sends one {option, count} map for each option, in question order.
        new TestRequest(3, results).send();
    }
}
