/*
 * Builds a custom toast at the top of the screen, stretched to full width, whose text background
 * colour follows the info type. The overloads that take an int duration always use the Info
 * colour.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briretix.student.lib.R;

/**
 * 顶部彩色提示：错误为红色，成功为绿色
 */
public class MyToast {

    public enum InfoType {
        Error, Success, Info
    }

    public static Toast makeText(Context context, String text, InfoType type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_toast, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        tv.setText(text);
        // Error and Success pick their own colours; any other value, including Info and null,
        // falls back to the info colour.
        int color = type == InfoType.Error ? R.color.toast_error : type == InfoType.Success ? R.color.toast_success : R.color.toast_info;
        tv.setBackgroundColor(context.getResources().getColor(color));
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        // The resource is resolved to text first, so both overloads share the String path and
        // differ only in duration.
        Toast toast = makeText(context, context.getString(resId), InfoType.Info);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeText(Context context, String text, int duration) {
        Toast toast = makeText(context, text, InfoType.Info);
        toast.setDuration(duration);
        return toast;
    }
}
