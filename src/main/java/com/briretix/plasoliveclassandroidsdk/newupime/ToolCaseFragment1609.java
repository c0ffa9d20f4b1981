/*
 * Shows a dialog of tool buttons, hides the ones that the flags read from Globals switch off, and
 * forwards every button click to a single listener supplied from outside. ButterKnife wires the
 * seven click targets to onClick in onCreateView, and onDestroyView releases that wiring.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;

public class ToolCaseFragment1609 extends BaseDialogFragment {
    View view;
    private Unbinder unbinder;

    public ToolCaseFragment1609() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment framework adds the returned view to
        // its container itself.
        view = inflater.inflate(R.layout.fragment_toolcase_1609, container, false);
        // Binding must run after inflation because it looks up the button ids inside view; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These checks only ever hide buttons, so either of the two red packet checks being false
        // is enough to hide it. Otherwise the layout's own visibility stays in effect.
        if (!Globals.INSTANCE.getEnvFactory().isShowStar()) {
            view.findViewById(R.id.ivRedpacket).setVisibility(View.GONE);
        }

        if (!Globals.INSTANCE.supportRedPacket()) {
            view.findViewById(R.id.ivRedpacket).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportSmallBoard()) {
            view.findViewById(R.id.iv_open_small_board).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportQiangDaQi()) {
            view.findViewById(R.id.ivQiangdaqi).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportTouzi()) {
            view.findViewById(R.id.ivTouzi).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stays null until setOnClickListener is called, and while it is null clicks are silently
     * dropped.
     */
    View.OnClickListener listener;

    @OnClick({R.id.iv_timer, R.id.iv_test,R.id.iv_cut, R.id.ivRedpacket, R.id.iv_open_small_board, R.id.ivTouzi, R.id.ivQiangdaqi})
    public void onClick(View v) {

        // The clicked view is passed through unchanged, so the listener tells the buttons apart by
        // view id.
        if (null != listener) listener.onClick(v);
    }

    @Override
    public void onDestroyView() {
        // Unbinding removes the click listeners from the buttons; calling it a second time on the
        // same binding throws IllegalStateException.
        unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * The field is read at click time, so the listener can be set before or after the view exists.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
