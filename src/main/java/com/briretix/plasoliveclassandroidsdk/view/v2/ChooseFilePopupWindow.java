/*
 * Dialog fragment that offers two upload sources, a local file and a data center, and forwards the
 * user's choice to an OnClickListener. The data center entry appears only when the global config
 * supports a custom resource center.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;
import com.briretix.plasoliveclassandroidsdk.util.Res;

/**
 * 上传文件  弹窗的view
 */
public class ChooseFilePopupWindow extends BaseDialogFragment implements View.OnClickListener {

    View popupView;
    OnClickListener listener;
    private TextView tvLocalFile;
    private TextView tvDataCenter;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's size params are ignored and onStart sets
        // the window size instead.
        popupView = inflater.inflate(R.layout.layout_choosefile, null);
        context = getContext();
        init();
        return popupView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            // The window gets a fixed 240x98dp size here, in onStart, where the dialog and its
            // window already exist.
            dialog.getWindow().setLayout(Res.dp2px(getContext(),240),Res.dp2px(getContext(),98));
        }

    }

    /*
     * 设置窗口中view的内容
     * */
    private void init(){

        tvLocalFile = popupView.findViewById(R.id.tvLocalFile);
        tvLocalFile.setOnClickListener(this);
        tvDataCenter = popupView.findViewById(R.id.tvDataCenter);
        // When hidden, the data center entry also gets no click listener, so it can never
        // dispatch.
        if(!Globals.INSTANCE.getSupportCustomResourceCenter()){
            tvDataCenter.setVisibility(View.GONE);
        }else{
            tvDataCenter.setVisibility(View.VISIBLE);
            tvDataCenter.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first and the tapped entry is dispatched after; with no listener
        // set, a tap only closes the dialog.
        if(getDialog().isShowing()){
            dismiss();
        }
           if(view.getId() == R.id.tvLocalFile){
               if(listener != null){
                   listener.onClickLocalFile();
               }
           }
           if(view.getId() == R.id.tvDataCenter){
               if(listener != null){
                   listener.onClickDateCenter();
               }
           }
    }

    /**
     * Receives the chosen source; onClickDateCenter corresponds to the data center entry.
     */
    public interface OnClickListener{
        void onClickLocalFile();
        void onClickDateCenter();
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

}
