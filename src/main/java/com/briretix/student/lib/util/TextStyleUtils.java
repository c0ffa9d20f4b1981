/*
 * Colors parts of a string with ForegroundColorSpan. One overload finds every run of digits with a
 * regular expression and colors each one in order. The other colors the first occurrence of an
 * integer's decimal text.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtils {

    //获取数字
    public static List<String> getAllString(String str) {
        List<String> list = new ArrayList<>();

        // \d+ is greedy, so "a12b3" gives ["12", "3"].
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(str);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    public static CharSequence setRichText(Context context, String str, int textColor) {

        SpannableStringBuilder style = new SpannableStringBuilder(str);
        List<String> datas = getAllString(str);
        int len = datas.size();
        if (len == 0) {
            return style;
        }
        int tempPos = 0;
        for (int i = 0; i < len; i++) {
            String temp = datas.get(i);
            // Searching from the end of the previous match keeps repeated numbers apart: in "3 and
            // 3" the second "3" is found after the first, so both get colored.
            int startPos = str.indexOf(temp, tempPos);
            int endPos = startPos + temp.length();
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempPos = endPos;
        }

        return style;
    }


    public static CharSequence setRichText(Context context, String str, int textColor,int childStr) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        String childString = String.valueOf(childStr);
        // If the integer's text is not in str, indexOf returns -1 and setSpan throws
        // IndexOutOfBoundsException.
        int start = str.indexOf(childString);
        int end = start + childString.length();
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
