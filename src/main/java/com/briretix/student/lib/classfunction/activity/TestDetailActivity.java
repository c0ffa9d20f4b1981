/*
 * Lists the students' answers to one exam, page by page. The exam comes from the intent and the
 * view model loads the pages. Two observers feed the rows into the adapter and the matching state
 * into the StateLayout. Scrolling to the end of a full page asks for the next one, and load
 * remembers the highest page asked for, so each later page is requested once. Tapping a row opens
 * the answer sheet only for submitted states.
 */
package com.briretix.student.lib.classfunction.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.BaseActivity;
import com.briretix.student.lib.api.response.ExamList;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.base.NetWorkErrorHandle;
import com.briretix.student.lib.classfunction.adapter.TestDetailAdapter;
import com.briretix.student.lib.classfunction.logic.TestDetailViewModel;
import com.briretix.student.lib.classfunction.util.PublishOrDetail;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.view.state.StateLayout;

/**
 * 已发布测验的学生作答情况（参数 exam_message）：头像、姓名、状态；已提交的点开看答卷、批改
 */
public class TestDetailActivity extends BaseActivity {

    /**
     * Rows per page. The scroll check treats a total that is a multiple of this number as a full
     * last page.
     */
    private static final int PAGE_SIZE = 20;
    private final TestDetailViewModel mViewModel = new TestDetailViewModel();
    private TestDetailAdapter mAdapter;
    private ExamList mExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detail);
        mExam = (ExamList) getIntent().getSerializableExtra("exam_message");
        // With no exam info, the title keeps the text from the layout.
        if (mExam.examInfo != null && !mExam.examInfo.isEmpty()) {
            ((TextView) findViewById(R.id.tv_title)).setText(mExam.examInfo.get(0).name);
        }
        StateLayout slLayout = findViewById(R.id.sl_error);
        ListView lvDetail = findViewById(R.id.lv_test_detail);
        mAdapter = new TestDetailAdapter(this);
        lvDetail.setAdapter(mAdapter);
        mAdapter.setListener((position, viewId, v) -> {
            // Looks the row up by its position in the adapter's current data.
            TestDetail detail = mAdapter.getData().get(position);
            // 40 待批改，50、60 已批改：打开这份答卷
            if (detail.status >= 40 && detail.status <= 60) {
                PublishOrDetail.goToExam(this, SingleUrlGetter.studentDoExam(detail._id, detail.status));
            }
        });
        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // 最后一页满 20 条时才有下一页
                if (total > 0 && first + visible == total && total % PAGE_SIZE == 0
                        && mAdapter.getData().size() == total) {
                    load(total / PAGE_SIZE);
                }
            }
        });
        // Each reply's res list becomes the adapter's data.
        mViewModel.mExamList.observe(this, resp -> mAdapter.setData(resp.res));
        // Handles other than these four leave the layout as it is.
        mViewModel.getMErrorHandler().observe(this, handle -> {
            if (handle instanceof LoadingHandle) slLayout.showLoading();
            else if (handle instanceof EmptyHandle) slLayout.showEmpty(((EmptyHandle) handle).getMsg());
            else if (handle instanceof ContentHandle) slLayout.showContent();
            else if (handle instanceof NetWorkErrorHandle) slLayout.showError();
        });
        // Runs after both observers are attached, so the states of the first page reach the views.
        load(0);
    }

    /**
     * The highest page requested so far, -1 before the first load.
     */
    private int mLoadedPage = -1;

    private void load(int page) {
        // Page 0 always passes, so the first load or a reload is never blocked. A later page
        // passes only once, because onScroll fires many times while the list sits at its end.
        if (page != 0 && page <= mLoadedPage) return;
        mLoadedPage = page;
        mViewModel.loadTestDetailList(mExam._id, mExam.groupId, 0, page);
    }
}
