/*
 * A dialog fragment that shows live network stats and the class code, with a tap to copy the code
 * to the clipboard. onCreateView inflates the layout, init finds the views and wires the copy
 * action, and process subscribes to AVManager network stats for the fragment's lifecycle. Each
 * update is posted to the UI thread and passed to showValue. show and showLeft place the dialog
 * just below a given anchor view on the right or left.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.AVManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;

public class NetworkStatusPopupWindow extends BaseDialogFragment {
    private BubbleLayout bubbleLayout;
    RelativeLayout rl_copy;
    TextView tv_classcode;
    TextView tv_quality;
    TextView tv_delay;
    TextView tv_cpu;
    TextView tv_lost;
    View viewShow;
    View view;
    Context context;
    /**
     * These two fields are only written here (themeMode through its setter); no shown code reads
     * them.
     */
    int themeMode = 0;
    boolean isPad = true;
    private ClipboardManager manager;
    /**
     * Holds the raw code; the copy action copies this rather than the displayed text, so the
     * inserted break space and icon are left out.
     */
    private String classCode = "";
    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later resource, toast and clipboard lookups.
        context = this.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R. layout.pop_network_status, container, false);
        init();
        process();
        return view;
    }

    private void process() {
        // The AutoDispose provider ends the subscription with the fragment's lifecycle. The list
        // is read by position: quality, delay, cpu, lost and class code.
        AVManager.getInstance().subscribeNetworkStats(AndroidLifecycleScopeProvider.from(this),(list)->{
            getActivity().runOnUiThread(()->{
                showValue(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4));
            });
        });
    }

    private void init() {
        bubbleLayout = view.findViewById(R.id.bubbleLayout);
        rl_copy = view.findViewById(R.id.rl_copy);
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the clipboard service on the first tap and reuses it afterwards.
                if (manager==null){
                    manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData clipData = ClipData.newPlainText("classCode", classCode);
                manager.setPrimaryClip(clipData);
                Toast.makeText(context,context.getResources().getString(R.string.copy_succeed),Toast.LENGTH_SHORT).show();
            }
        });
        tv_classcode = view.findViewById(R.id. tv_classcode);
        tv_quality = view.findViewById(R.id. tv_quality);
        tv_delay = view.findViewById(R.id. tv_delay);
        tv_cpu = view.findViewById(R.id. tv_cpu);
        tv_lost = view.findViewById(R.id. tv_lost);
        bubbleLayout = view.findViewById(R.id. bubbleLayout);
    }

    public void showValue(String quality,String delay,String cpu,String lost,String classCode){
        setQuality(quality);
        tv_delay.setText(delay);
        tv_cpu.setText(cpu);
        tv_lost.setText(lost);
        // The class code is taken only while the field is still unset, so later updates do not
        // rebuild the label.
        if (this.classCode.equals("")){
            this.classCode = classCode;
            setClassCode(classCode);
        }
    }

    /**
     * 1网络良好，2、3网络一般，其余网络差
     */
    private void setQuality(String quality){
        // A non-numeric quality throws NumberFormatException. Values 2 and 3 share a text, and
        // every other value, including 0 and negatives, gets the third text in the same color as 2
        // and 3.
        int qua = Integer.parseInt(quality);
        switch (qua){
            case 1:
                tv_quality.setText(context.getResources().getString(R.string.network_level_great));
                tv_quality.setTextColor(Color.parseColor("#03c777"));
                break;
            case 2:
            case 3:
                tv_quality.setText(context.getResources().getString(R.string.network_level_commmon));
                tv_quality.setTextColor(Color.parseColor("#FF956F"));
                break;
            default:
                tv_quality.setText(context.getResources().getString(R.string.network_level_bad));
                tv_quality.setTextColor(Color.parseColor("#FF956F"));
                break;
        }
    }

    /**
     * Reused buffer for the anchor's screen coordinates.
     */
    int[] position = new int[2];
    @Override
    public void show(FragmentManager manager, View view) {
        if(view == null) return;
        // The y offset is the anchor's screen top plus its height: an anchor at y=100 that is 40
        // px tall gives 140, right under it.
        view.getLocationOnScreen(position);
        setDialogGravity(Gravity.END|Gravity.TOP);
        setPosition(0,position[1]+view.getHeight());
        show(manager,this.getClass().getName());
    }

    /**
     * Same placement as show, but aligned to the left edge.
     */
    public void showLeft(FragmentManager manager, View view){
        if(view == null) return;
        view.getLocationOnScreen(position);
        setDialogGravity(Gravity.LEFT|Gravity.TOP);
        setPosition(0,position[1]+view.getHeight());
        show(manager,this.getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setClassCode(String classcode){
        tv_classcode.setText(classcode);
        // Deferred with post so it runs after the text just set has been laid out.
        tv_classcode.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tv_classcode.getLayout();
                float widthTextSize = layout.getLineWidth(0) / (layout.getLineEnd(0) + 1);
                int flatVesselWidth = tv_classcode.getWidth();
                // Characters that fit in the view's width. A 270 px view at 30 px gives 9, so a
                // space goes at index 8 to allow a line break; a code that fits gets none.
                int count = (int) Math.floor(flatVesselWidth / widthTextSize);
                StringBuilder sb = new StringBuilder(classcode);
                if (count > 0 && count - 1 < classcode.length()) {
                    sb.insert(count-1," ");
                }
                // The extra trailing space is the character the copy icon span replaces below.
                String str = sb.toString()+" "; // 两行
                SpannableString spannableString = new SpannableString(str);
                Drawable drawable = getResources().getDrawable(R.drawable.copy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The span covers only the last character, so the icon is drawn where that space
                // would be.
                spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_classcode.setText(spannableString);
            }
        });
    }
}
