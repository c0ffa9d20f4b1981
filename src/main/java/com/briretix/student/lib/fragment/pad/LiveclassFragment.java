package com.briretix.student.lib.fragment.pad;

/**
 * 平板老师的直播课标签页：参数 url 的直播课网页
 */
public class LiveclassFragment extends WebFragment {
}
