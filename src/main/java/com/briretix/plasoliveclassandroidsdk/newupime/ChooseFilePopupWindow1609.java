/*
 * A small dialog that offers two ways to pick a file: local storage or a data center. onCreateView
 * inflates the layout and init hooks up the entries, and onStart fixes the window at 240 by 98 dp.
 * A tap closes the dialog and then calls the listener set through setListener. The data-center
 * entry is shown and takes taps only when Globals reports custom resource center support.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.ChooseFilePopupWindow;

public class ChooseFilePopupWindow1609 extends BaseDialogFragment implements View.OnClickListener {

    public interface OnClickListener{
        void onClickLocalFile();
        void onClickDateCenter();
    }

    View popupView;
    /**
     * May be null, in which case a tap only closes the dialog.
     */
    ChooseFilePopupWindow.OnClickListener listener;

    private LinearLayout tvLocalFile;
    private LinearLayout tvDataCenter;

    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        popupView = inflater.inflate(R.layout.layout_choosefile_1609,null);

        context = getContext();

        init();

        return popupView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The size is set in onStart because the dialog's window exists by then; dp2px converts
        // 240 and 98 dp to pixels for the screen density.
        Dialog dialog = getDialog();
        if ( dialog != null) {
            dialog.getWindow().setLayout(Res.dp2px(getContext(), 240), Res.dp2px(getContext(), 98));
        }
    }

    private void init() {


        tvLocalFile = popupView.findViewById(R.id.tvLocalFile);
        tvLocalFile.setOnClickListener(this);
        tvDataCenter = popupView.findViewById(R.id.tvDataCenter);

        // When hidden, the data-center entry also gets no click listener.
        if(!Globals.INSTANCE.getSupportCustomResourceCenter()){
            tvDataCenter.setVisibility(View.GONE);
        }else {
            tvDataCenter.setVisibility(View.VISIBLE);
            tvDataCenter.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {

        // Dismiss comes before the callback, so the listener runs while the dialog is already
        // closing.
        if ( getDialog() .isShowing()) {
            dismiss();
        }

        int viewId = view.getId();
        if(viewId == R.id.tvLocalFile){
            if(listener != null){
                listener.onClickLocalFile();
            }
        }
        if(viewId == R.id.tvDataCenter){
            if(listener != null){
                listener.onClickDateCenter();
            }
        }
    }


    /**
     * Takes the ChooseFilePopupWindow listener type, and the callbacks invoked are that
     * interface's two methods.
     */
    public void setListener(ChooseFilePopupWindow.OnClickListener listener) {
        this.listener = listener;
    }
}
