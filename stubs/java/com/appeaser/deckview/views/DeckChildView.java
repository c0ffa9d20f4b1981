// Stand-in for the DeckView library (com.appeaser.deckview, not served): one card of the deck, a question with reply and play buttons.
package com.appeaser.deckview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.QAListEntity;

/**
 * DeckView 里的一张卡片：显示一条提问（学生、题目、时间），带“回复”和“播放”两个按钮，
 * 横向划出卡片宽度的一半即划走。
 */
public class DeckChildView<T> extends LinearLayout {

    public interface Listenner {
        void clickedQuoteOrReply(QAListEntity entity);

        void clickedPlay(QAListEntity entity);
    }

    interface OnDismissListener {
        void onDismiss();
    }

    private Listenner mListenner;
    private OnDismissListener mOnDismissListener;
    private final TextView mTvName;
    private final TextView mTvTopic;
    private final TextView mTvTime;
    final TextView mTvReply;
    final TextView mTvPlay;
    private float mDownX;

    public DeckChildView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, Color.parseColor("#DDDDDD"));
        bg.setCornerRadius(pad / 2f);
        setBackground(bg);
        mTvName = add(16, Color.parseColor("#333333"));
        mTvTopic = add(14, Color.parseColor("#666666"));
        mTvTime = add(12, Color.parseColor("#999999"));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addView(buttons);
        mTvReply = button(buttons, R.string.deck_reply);
        mTvPlay = button(buttons, R.string.deck_play);
    }

    private TextView add(int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        addView(tv);
        return tv;
    }

    private TextView button(LinearLayout parent, int text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#10BEA0"));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        parent.addView(tv);
        return tv;
    }

    public void setListenner(Listenner listenner) {
        mListenner = listenner;
    }

    void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void onDataLoadedNew(T item) {
        if (!(item instanceof QAListEntity)) return;
        final QAListEntity entity = (QAListEntity) item;
        mTvName.setText(entity.getThread().getSname());
        mTvTopic.setText(entity.getThread().getTopic());
        mTvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", entity.getThread().getUpdateTime()));
        mTvReply.setOnClickListener(v -> {
            if (mListenner != null) mListenner.clickedQuoteOrReply(entity);
        });
        mTvPlay.setOnClickListener(v -> {
            if (mListenner != null) mListenner.clickedPlay(entity);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - mDownX);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(getTranslationX()) > getWidth() / 2f && mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                    return true;
                }
                setTranslationX(0);
                break;
        }
        return super.onTouchEvent(event);
    }
}
