/*
 * Routes quiz commands to one handler type, which decodes the argument by command number and calls
 * the matching quiz callback on the service. Other command numbers fall back to the base service's
 * lookup.
 */
package cn.briretix.server.service;

import android.util.SparseArray;

import cn.briretix.data.Quiz;
import cn.briretix.server.BaseService;
import cn.briretix.server.Handler;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.BaseHandler;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The quiz ("test" method): [1, question] a question is out, [2, answer] an answer was
 * submitted, [3, [results]] the results.
 */
public class TestService extends BaseService {
    private static final int QUESTION = 1;
    private static final int ANSWER = 2;
    private static final int RESULT = 3;

    /**
     * Keyed by command number; SparseArray avoids boxing the int keys.
     */
    private final SparseArray<Handler> handlers = new SparseArray<>();

    public TestService(ServiceCallback callback) {
        super(callback);
        // Each command gets its own QuizHandler, but they all behave the same because the handler
        // re-reads the command from element 0.
        handlers.put(QUESTION, new QuizHandler(this));
        handlers.put(ANSWER, new QuizHandler(this));
        handlers.put(RESULT, new QuizHandler(this));
    }

    @Override
    protected Handler getHandler(int cmd) {
        Handler handler = handlers.get(cmd);
        return handler == null ? super.getHandler(cmd) : handler;
    }

    private static class QuizHandler extends BaseHandler {
        QuizHandler(BaseService service) {
            super(service);
        }

        @Override
        public void handle(List<Object> data) {
            super.handle(data);
            int cmd = intAt(data, 0, 0);
            // A command with no argument passes null on, which parse returns as null.
            Object arg = data.size() > 1 ? data.get(1) : null;
            if (cmd == QUESTION) {
                service.onQuiz(parse(arg, Quiz.Question.class));
            } else if (cmd == ANSWER) {
                service.onSubmitAnswer(parse(arg, Quiz.SubmittedAnswer.class));
            } else {
                service.onQuizResult(parse(arg, new TypeToken<List<Quiz.QuizResult>>() {}.getType()));
            }
        }
    }
}
