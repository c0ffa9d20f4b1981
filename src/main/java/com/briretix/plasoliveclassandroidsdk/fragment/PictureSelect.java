/*
 * Pops up two choices, gallery or take photo, in a 240 by 98 dp dialog placed next to an anchor.
 * Either choice dismisses the dialog and passes the tapped view to the single listener set by the
 * caller, who tells the choices apart by the view's id. Its show override works in screen
 * coordinates rather than the window coordinates of the base class.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;

public class PictureSelect extends BaseDialogFragment {
    @BindView(R2.id.ll_gallery)
    View ll_gallery;
    @BindView(R2.id.ll_takephoto)
    View ll_takephoto;
    View.OnClickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // The size is set after super.onStart, which has already applied the gravity and offsets.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.getWindow().setLayout(Res.dp2px(getContext(), 240f), Res.dp2px(getContext(), 98f));
        }
    }

    @OnClick({R2.id.ll_takephoto,R2.id.ll_gallery})
    public void onClick(View v) {
        // Dismissing comes first, so the dialog closes even when no listener is set.
        dismiss();
        if (listener==null){
            return;
        }

        // v is either ll_gallery or ll_takephoto, and the listener tells them apart by id.
        listener.onClick(v);
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener= listener;
    }

    @Override
    public void show(FragmentManager messageFragmentManager, View anchorView, int marginDp, BasePopupWindow.POPUP_DIRECTION popup_direction , Context context){
        // 计算出 按钮的坐标
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // The anchor's parent and grandparent must both be ViewGroups. The grandparent's left edge
        // is the x used by TO_TOP.
        ViewGroup parent2 = (ViewGroup) anchorView.getParent();
        ViewGroup parent = (ViewGroup)parent2.getParent();
        int[] location2 = new int[2];
        parent.getLocationOnScreen( location2);

        if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_RIGHT) {
            location[0] += anchorView.getWidth();
            location[1] -= anchorView.getHeight() / 2;

            // This is the anchor's direct parent, the same view as parent2. The dialog starts at
            // its right edge plus the margin.
            ViewGroup parentParent = (ViewGroup) anchorView.getParent();
            int[] location3 = new int[2];
            parentParent.getLocationOnScreen( location3);
            setPosition(location3[0] + parentParent.getMeasuredWidth()+ Res.dp2px(context, marginDp), location[1]);

        }else if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_TOP) {
            // 98 dp equals the dialog height set in onStart, so the dialog's bottom sits the
            // margin above the anchor's top.
            location[1] -= Res.dp2px(context, 98f);
            setPosition(location2[0], location[1] - Res.dp2px(context, marginDp));

        }

        show(messageFragmentManager, this.getClass().getName());
    }
}
