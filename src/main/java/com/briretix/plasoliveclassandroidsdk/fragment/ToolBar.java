/*
 * Whiteboard drawing toolbar fragment: each tool button turns a tap into a request object whose
 * send() carries the chosen mode, pen, text or eraser settings. The line color and width picked in
 * the pen popup are kept in colorLine and sizeLine and reused by pen and shape requests. tbCurrent
 * tracks the single checked tool. Tapping the already checked tool opens its settings popup, and
 * tapping another tool selects it. setClickListener must be called before the view is created for
 * the host listener to reach its buttons and the picture picker. getToolBar chooses the ToolBarS
 * or ToolBarT subclass.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.Globals;
import cn.briretix.server.req.dealtool.SetModeRequest;
import cn.briretix.server.req.dealtool.SetPenRequest;
import cn.briretix.server.req.dealtool.SetRubberRequest;
import cn.briretix.server.req.dealtool.SetTextRequest;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.view.RubberSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.PenSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ShapePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ToolBar extends Fragment {
    Logger logger = Logger.getLogger(ToolBar.class);
    @BindView(R2.id.tb_choice)
    protected ToolButton tb_choice;
    @BindView(R2.id.tb_pen)
    protected ToolButton tb_pen;
    @BindView(R2.id.tb_rubber)
    protected ToolButton tb_rubber;
    @BindView(R2.id.tb_out)
    public ToolButton tb_out;
    @BindView(R2.id.tb_setting)
    public ToolButton tb_setting;
    @BindView(R2.id.tb_pic)
    protected ToolButton tb_pic;
    @BindView(R2.id.tb_focus)
    protected ToolButton mTbFocus;
    @BindView(R2.id.tb_text)
    protected ToolButton tb_text;
    @BindView(R2.id.tb_shape)
    protected ToolButton mTbShape;
    protected View view;
    protected RubberSelectPopupWindow rubberSelectPopupWindow;
    protected PenSelectPopupWindow pSelectPen;
    /**
     * The checked tool button. It starts as tb_pen and must be set before checkTb runs.
     */
    protected ToolButton tbCurrent;
    /**
     * Last pen color chosen; while null, pen and shape requests are sent without a color.
     */
    protected int[] colorLine;
    /**
     * Host listener, also handed to the picture picker. onViewCreated and onActivityCreated read
     * it, so it must be set before they run.
     */
    protected View.OnClickListener clickListener;
    protected PictureSelect pictureSelectWindow;
    protected ShapePopupWindow mShapePopupWindow;
    protected Context mContext;
    // 画笔颜色数组下标
    protected int[] mSelectorColors = {9, 9};
    protected int sizeText;
    /**
     * Last line width from the pen popup; 0 means none chosen yet, and requests then leave width
     * unset.
     */
    protected int sizeLine;
    // 画笔大小按钮下标，下表0对应线画笔，下标1对应文本画笔
    protected int[] mSelectedSize = {0, 1};
    protected int[] colorText;
    /**
     * Button id to button; the keys decide which group updateAllButtonBgStatus clears.
     */
    protected HashMap<Integer, ToolButton> mOperateButtonMap = new HashMap<Integer, ToolButton>(16);
    protected HashMap<Integer, ToolButton> mNormalButtonMap = new HashMap<Integer, ToolButton>(16);
    /**
     * Returns the field itself, not a copy, so the pen popup is handed this fragment's own index
     * array.
     */
    protected int[] getCheckColorIndex(){ return mSelectorColors;}

    /**
     * Sends the eraser width at once; the rubber popup calls this after it closes.
     */
    protected void chooseRubberSize(int size){
        SetRubberRequest rubber=new SetRubberRequest();
        rubber.width=size;
        rubber.send();
    }
    
    //获取当前画笔大小
    public int getSizeLine() {
        return sizeLine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_toolbar_s, container, false);
        ButterKnife.bind(this, view);
        // The pen starts as the checked tool, so checkTb always has a current button to uncheck.
        tbCurrent = tb_pen;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        supportFeatures(view);
        // The host's listener also takes leave, settings and cloud.
        if (clickListener != null) {
            tb_out.setOnClickListener(clickListener);
            tb_setting.setOnClickListener(clickListener);
            view.findViewById(R.id.tb_cloud).setOnClickListener(clickListener);
        }
    }

    /**
     * Hides the cloud and picture buttons when a config exists and reports no file support; with
     * no config both stay visible.
     */
    protected void supportFeatures(View view) {
        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
        if (config != null && !config.supportFiles()) {
            View btnCloud = view.findViewById(R.id.tb_cloud);
            if (btnCloud != null) {
                btnCloud.setVisibility(View.GONE);
            }
            View ivPic = view.findViewById(R.id.tb_pic);
            if (ivPic != null) {
                ivPic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        mShapePopupWindow = new ShapePopupWindow(mContext);
        // A shape choice sends a mode request of that type, carrying the current line color and
        // width when they are set.
        mShapePopupWindow.setShapeCallBack(type -> {
            SetModeRequest modeRequest = new SetModeRequest();
            modeRequest.mode = type;
            if (colorLine != null) {
                modeRequest.color = colorLine;
            }
            if (sizeLine != 0) {
                modeRequest.width = sizeLine;
            }
            modeRequest.send();
        });

        pSelectPen = new PenSelectPopupWindow(mContext);
        // The popup starts from the stored color and size indices. The pen and text buttons then
        // show its initial colors as their small color lines.
        pSelectPen.setCheckColorIndex(getCheckColorIndex());
        pSelectPen.setCheckSizeIndex(mSelectedSize);
        //设置默认画笔颜色值
        tb_pen.setSmallLineColor(pSelectPen.getPenColor());
        tb_text.setSmallLineColor(pSelectPen.getTextColor());

        pSelectPen.setOnClickListener(new PenSelectPopupWindow.OnClick() {

            @Override
            public void checkLineSize(int size) {
                SetPenRequest modeRequest = new SetPenRequest();
                modeRequest.width = size;
                if (colorLine != null) {
                    modeRequest.color = colorLine;
                }
                sizeLine = size;
                modeRequest.send();
            }

            @Override
            public void checkTextSize(int size){
                SetTextRequest modeRequest = new SetTextRequest();
                modeRequest.width = size;
                if (colorText != null) {
                    modeRequest.color = colorText;
                }
                modeRequest.send();
            }

            @Override
            public void checkLineColor(int[] color, View view) {
                pSelectPen.dismiss();

                int id = view.getId();
                if (id == R.id.tb_pen) {
                    tb_pen.setSmallLineColor(color);
                    SetPenRequest modeRequest = new SetPenRequest();
                    modeRequest.color = color;
                    if (sizeLine != 0) {
                        modeRequest.width = sizeLine;
                    }
                    // Stored so later width and shape requests carry this color.
                    colorLine = color;
                    modeRequest.send();
                } else if (id == R.id.tb_text) {
                    tb_text.setSmallLineColor(color);
                    SetTextRequest modeRequest = new SetTextRequest();
                    modeRequest.color = color;
                    if (sizeText != 0) {
                        modeRequest.width = sizeText;
                    }
                    modeRequest.send();
                }

            }

        });

        rubberSelectPopupWindow=new RubberSelectPopupWindow(mContext);
        // Choosing an eraser size closes the popup and then sends the width.
        rubberSelectPopupWindow.setOnClickListener(new RubberSelectPopupWindow.OnClick() {
            @Override
            public void checkLineSize(int size) {
                rubberSelectPopupWindow.dismiss();
                chooseRubberSize(size);
            }
        });

        // The picture picker reuses the host listener, so it must be set before this point.
        pictureSelectWindow = new PictureSelect();
        pictureSelectWindow.setOnClickListener(clickListener);
    }

    /**
     * Looks up the pen popup's palette with the line color index; with the default index 9 this
     * returns penColorArray[9].
     */
    public int[] getSelectorLineColor() {
        return PenSelectPopupWindow.penColorArray[mSelectorColors[0]];
    }

    /**
     * Enables or disables the seven drawing tools; the leave and settings buttons are left as they
     * are.
     */
    public void setEnable(boolean enable){
        tb_choice.setEnable1(enable);
        tb_pen.setEnable1(enable);
        tb_text.setEnable1(enable);
        tb_rubber.setEnable1(enable);
        tb_pic.setEnable1(enable);
        mTbShape.setEnable1(enable);
        mTbFocus.setEnable1(enable);
    }

    @OnClick({R2.id.tb_choice, R2.id.tb_pen, R2.id.tb_rubber,
            R2.id.tb_text, R2.id.tb_pic,R2.id.tb_focus, R2.id.tb_shape})
    public void onClick(View view) {
        // Each branch reads getChecked before checkTb changes the selection. A tap on the selected
        // tool therefore opens its popup, and a tap on another tool only selects it.
        int id = view.getId();
        if (id == R.id.tb_choice) {
            checkTb(tb_choice);
            // Selection sends mode 0 and has no popup.
            SetModeRequest modeRequest=new SetModeRequest();
            modeRequest.mode =0;
            modeRequest.send();
        } else if (id == R.id.tb_pen) {
            if(tb_pen.getChecked()){
                pSelectPen.show(tb_pen, PenSelectPopupWindow.MODE_PEN);
            }else{
                pSelectPen.doSelectTool(PenSelectPopupWindow.MODE_PEN, tb_pen);
            }
            checkTb(tb_pen);
        } else if (id == R.id.tb_rubber) {
            if (tb_rubber.getChecked()){
                rubberSelectPopupWindow.show(tb_rubber);
            }else{
                rubberSelectPopupWindow.doSelectTool();
            }
            checkTb(tb_rubber);
        } else if (id == R.id.tb_text) {
            if(tb_text.getChecked()){
                pSelectPen.show(tb_text, PenSelectPopupWindow.MODE_TEXT);
            }else{
                pSelectPen.doSelectTool(PenSelectPopupWindow.MODE_TEXT, tb_text);
            }
            checkTb(tb_text);
        } else if (id == R.id.tb_pic) {
            // isAdded keeps the picker fragment from being shown again while it is already added.
            if (!pictureSelectWindow.isAdded()) {
                pictureSelectWindow.show(getChildFragmentManager(),tb_pic);
            }
        } else if (id == R.id.tb_shape) {
            if (mTbShape.getChecked()){
                mShapePopupWindow.show(mTbShape);
            }else{
                // Selecting the shape tool passes the stored width and color, which may still be 0
                // and null.
                mShapePopupWindow.doSelectTool(sizeLine, colorLine);
            }
            checkTb(mTbShape);
        } else if (id == R.id.tb_focus) {
            checkTb(mTbFocus);
            // Focus sends mode 3 and, like selection, has no popup.
            SetModeRequest modeRequest=new SetModeRequest();
            modeRequest.mode =3;
            modeRequest.send();
        }


    }

    /**
     * Comparing ids makes a repeat tap a no-op. Otherwise the old tool is unchecked and the new
     * one checked, so one tool stays checked.
     */
    protected void checkTb(ToolButton tb) {
        if (tbCurrent.getId() == tb.getId()) {
            return;
        }
        tbCurrent.setChecked(false);
        tbCurrent = tb;
        tbCurrent.setChecked(true);
    }


    /**
     * Returns ToolBarS when Globals reports isListener, otherwise ToolBarT.
     */
    public static ToolBar getToolBar() {
        if (Globals.INSTANCE.isListener()) {
            return new ToolBarS();
        } else {
            return new ToolBarT();
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The record, exit and dismiss hooks do nothing in this class.
     */
    public void setRecordStatus(boolean isRecord) {

    }


    public void setRecordTime(int time) {

    }

    public void setRecordAutoTime(boolean isAutoupload) {
    }

    public void exit() {
    }

    public void dismiss() {

    }

    /**
     * 根据当前操作的工具按钮的id，更改其他按钮的选中和未选中的背景样式
     */
    protected void updateAllButtonBgStatus(final View operationButton) {
        // An id found in neither map leaves every background unchanged. A normal button clears the
        // background and image filter on the other normal buttons only. An operate button clears
        // them on every other button in both maps.
        if (mNormalButtonMap.get(operationButton.getId()) != null) {
            for (Map.Entry<Integer, ToolButton> entry : mNormalButtonMap.entrySet()) {
                if (operationButton.getId() != entry.getKey()) {
                    entry.getValue().setBackgroundResource(0);
                    entry.getValue().clearImgFilter();
                }
            }
        } else if (mOperateButtonMap.get(operationButton.getId()) != null) {
            for (Map.Entry<Integer, ToolButton> entry : mNormalButtonMap.entrySet()) {
                if (operationButton.getId() != entry.getKey()) {
                    entry.getValue().setBackgroundResource(0);
                    entry.getValue().clearImgFilter();
                }
            }

            for (Map.Entry<Integer, ToolButton> entry : mOperateButtonMap.entrySet()) {
                if (operationButton.getId() != entry.getKey()) {
                    entry.getValue().setBackgroundResource(0);
                    entry.getValue().clearImgFilter();
                }
            }
        }
    }
}
