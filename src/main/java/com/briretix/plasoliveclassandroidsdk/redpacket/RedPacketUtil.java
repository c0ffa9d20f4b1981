/*
 * A process-wide singleton holds the activity, role and command sink given by setMessage and
 * setRedPacketCmd; these must be set first, because with no activity every message is dropped. The
 * teacher's actions go out through RedPacketCmd and come back as messages to
 * processRedPacketMessage. At most one dialog is open at a time: show closes the previous one and
 * clears pending timers first.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The red-packet rain. The teacher sets it up (kind, seconds, number of packets) and starts it;
 * the class's messages [32, cmd, ...] drive everyone's dialog: 3 set, 4 start, 1 the ranking,
 * 6 close. Students tap the falling packets while it runs.
 */
public final class RedPacketUtil {
    static final int CMD_SCORE = 1, CMD_SET = 3, CMD_START = 4, CMD_CLOSE = 6;

    public interface RedPacketCmd {
        void sendSetCmd(int redType, int timeLenSec, int packetNum);

        void sendCloseCmd();

        void sendScoreCmd();

        void sendStartCmd();

        void updateScore(List<RankingBean> rankingList);
    }

    private static final RedPacketUtil INSTANCE = new RedPacketUtil();
    /**
     * Runs the end-of-rain timer on the main looper. closeDialog removes all its callbacks, which
     * cancels a pending score request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isListener;
    private String loginName;
    private Activity activity;
    private RedPacketCmd cmd;
    private AlertDialog dialog;
    /**
     * timeMs and packetNum keep the values from the last set message until the next one, and
     * grabbed counts this user's taps in the current rain.
     */
    private int timeMs, packetNum, grabbed;

    public static RedPacketUtil getInstance() {
        return INSTANCE;
    }

    public void setMessage(boolean isListener, String loginName, Activity activity) {
        this.isListener = isListener;
        this.loginName = loginName;
        this.activity = activity;
    }

    public void setRedPacketCmd(RedPacketCmd cmd) {
        this.cmd = cmd;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void closeDialog() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    /** The teacher's set-up dialog; OK sets the rain and starts it. */
    public void setRedBagRain() {
        // Only a teacher with an activity and a command sink can open the set-up dialog; otherwise
        // nothing happens.
        if (activity == null || isListener || cmd == null) return;
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText seconds = field(form, "10");
        EditText number = field(form, "20");
        show(new AlertDialog.Builder(activity).setTitle(R.string.red_packet_rain).setView(form)
                .setNegativeButton(R.string.general_cancel, (d, w) -> closeDialog())
                .setPositiveButton(R.string.general_ok, (d, w) -> {
                    // The set command is sent before start so the length and count are known when
                    // the rain begins.
                    cmd.sendSetCmd(0, parse(seconds, 10), parse(number, 20));
                    cmd.sendStartCmd();
                }));
    }

    private EditText field(LinearLayout form, String value) {
        EditText text = new EditText(activity);
        text.setText(value);
        text.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        form.addView(text);
        return text;
    }

    private static int parse(EditText text, int fallback) {
        try {
            // Values below 1 become 1, so "0" or "-5" gives 1. Text that is not an integer, such
            // as "abc" or "12.5", gives the fallback.
            return Math.max(1, Integer.parseInt(text.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One message of the rain, [32, cmd, args...]. */
    public void processRedPacketMessage(List<Object> message) {
        // Message numbers may arrive as any Number type, which is why intValue is used.
        if (message == null || message.size() < 2 || activity == null) return;
        int sub = ((Number) message.get(1)).intValue();
        // Index 2 of a set message is not read: index 3 is the length in milliseconds and index 4
        // the packet count. A shorter set message keeps the previous values.
        if (sub == CMD_SET && message.size() >= 5) {
            timeMs = ((Number) message.get(3)).intValue();
            packetNum = ((Number) message.get(4)).intValue();
        } else if (sub == CMD_START) {
            startRain();
        } else if (sub == CMD_SCORE) {
            // When the third element is missing, an empty ranking is reported and shown.
            List<RankingBean> ranking = ranking(message.size() > 2 ? message.get(2) : null);
            if (cmd != null) cmd.updateScore(ranking);
            showRanking(ranking);
        } else if (sub == CMD_CLOSE) {
            closeDialog();
        }
    }

    private void startRain() {
        // The count restarts at zero for each rain. The dialog cannot be cancelled, so only a
        // later message replaces or closes it.
        grabbed = 0;
        TextView count = new TextView(activity);
        count.setText(activity.getString(R.string.red_packet_grabbed, grabbed));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.red_packet_rain).setCancelable(false);
        if (isListener) {
            Button packet = new Button(activity);
            packet.setText(R.string.red_packet_grab);
            packet.setOnClickListener(v -> {
                // A packetNum of 0 means no limit. With 20 packets, the 21st tap leaves the count
                // at 20.
                if (grabbed < packetNum || packetNum == 0) grabbed++;
                count.setText(activity.getString(R.string.red_packet_grabbed, grabbed));
            });
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.addView(count);
            box.addView(packet);
            builder.setView(box);
        } else {
            builder.setMessage(R.string.red_packet_running);
        }
        show(builder);
        // The timer is posted on both sides, but only the teacher acts on it. It asks for scores
        // after timeMs, for example 15000 gives 15 seconds, or after 10 seconds if no length was
        // set.
        handler.postDelayed(() -> {
            if (!isListener && cmd != null) cmd.sendScoreCmd();
        }, timeMs > 0 ? timeMs : 10_000);
    }

    private void showRanking(List<RankingBean> ranking) {
        StringBuilder text = new StringBuilder();
        for (RankingBean bean : ranking) {
            // Uses the login name when there is no display name; each line reads name, two spaces,
            // score.
            text.append(bean.name != null ? bean.name : bean.loginName).append("  ").append(bean.score).append('\n');
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.red_packet_ranking)
                .setMessage(text.toString());
        // Only the teacher gets OK, and OK sends close so every client's dialog closes. Students
        // see the ranking without a button.
        if (!isListener && cmd != null) {
            builder.setPositiveButton(R.string.general_ok, (d, w) -> cmd.sendCloseCmd());
        }
        show(builder);
    }

    @SuppressWarnings("unchecked")
    private static List<RankingBean> ranking(Object list) {
        List<RankingBean> out = new ArrayList<>();
        // Input that is not a list gives an empty ranking, entries that are not maps are skipped,
        // and a missing or non-numeric score counts as 0.
        if (!(list instanceof List)) return out;
        for (Object o : (List<Object>) list) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> m = (Map<String, Object>) o;
            RankingBean bean = new RankingBean();
            bean.loginName = (String) m.get("loginName");
            bean.name = (String) m.get("name");
            bean.displayAvatarUrl = (String) m.get("avatar");
            bean.score = m.get("score") instanceof Number ? ((Number) m.get("score")).intValue() : 0;
            out.add(bean);
        }
        return out;
    }

    private void show(AlertDialog.Builder builder) {
        // Closing first keeps a single dialog. Because startRain posts its timer after calling
        // show, that timer is not cleared.
        closeDialog();
        dialog = builder.create();
        dialog.show();
    }
}
