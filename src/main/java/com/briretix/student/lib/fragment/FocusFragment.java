/*
 * Loads the teachers of the user's organization and lists them with a count header. The load
 * starts when the view is created. The request runs on an IO thread and its result is handled on
 * the main thread, tied to the fragment's lifecycle. An error, a nonzero code or an empty list
 * switches the screen to an empty state. Tapping a teacher broadcasts that teacher's ID and closes
 * the activity.
 */
package com.briretix.student.lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.adapter.TeacherInfoAdapter;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetTeacherListReq;
import com.briretix.student.lib.api.response.GetTeacherResp;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.apache.log4j.Logger;

public class FocusFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayoutManager layoutManager;
    private Logger logger = Logger.getLogger(FocusFragment.class);

    private TextView tvTeacherCount;
    private RecyclerView rvFocus;
    private TeacherInfoAdapter adapter;
    /**
     * Action of the broadcast sent when a teacher is tapped; the ID travels in the "teacherId"
     * extra as a string.
     */
    public static final String JUMP_SHOP_DETAIL = "jump_shop_detail";

    StateLayout mSlLayout;
    Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_focus, container, false);
        mContext = getActivity();
        initView(view);
        getData();
        return view;
    }

    private void initView(View view) {
        tvTeacherCount = view.findViewById(R.id.tvTeacherCount);
        rvFocus = view.findViewById(R.id.rvFocus);
        // Blocks multi-touch from being split across items, so two teachers can't be tapped at the
        // same moment.
        rvFocus.setMotionEventSplittingEnabled(false);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
    }

    private void getData() {
        GetTeacherListReq getTeacherListReq = new GetTeacherListReq();
        getTeacherListReq.orgId = appLike.getUser().getOrg_id();
        RetrofitHelper.getService().getTeacherList(getTeacherListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(getTeacherResp -> {
                    if (getTeacherResp.getCode() == 0) {
                        List<GetTeacherResp.TeacherInfo> list = getTeacherResp.getList();
                        if (list.size() == 0) {
                            noData();
                        } else {
                            // The count is formatted into the teacher_count string, so three
                            // teachers fill its placeholder with 3.
                            tvTeacherCount.setText(String.format(getString(R.string.teacher_count), list.size()));
                            initRecycleView(list);
                        }
                    } else {
                        logger.debug("数据出错--" + getTeacherResp.getCode());
                        noData();
                    }
                }, e -> {
                    Log.e("信息", "数据出错--" + e.toString());
                    logger.debug("数据出错--" + e.toString());
                    noData();
                });
    }

    /**
     * Builds the adapter, layout manager and spacing only after data arrives, so these run once
     * per successful load.
     */
    private void initRecycleView(List<GetTeacherResp.TeacherInfo> list) {
        adapter = new TeacherInfoAdapter(mContext);
        adapter.setClickInterface(id -> {
            // The teacher's ID is sent as a string in the broadcast, and the hosting activity is
            // then finished.
            mContext.sendBroadcast(new Intent(JUMP_SHOP_DETAIL).putExtra("teacherId", String.valueOf(id)));
            getActivity().finish();
        });
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFocus.setLayoutManager(layoutManager);
        rvFocus.addItemDecoration(new SpacesItemDecoration(Res.dp2px(mContext, 24f)));
        rvFocus.setAdapter(adapter);
        adapter.setData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void noData() {
        tvTeacherCount.setVisibility(View.GONE);
        rvFocus.setVisibility(View.GONE);
        // Swaps the empty image set in initView for bg_empty before showing the no-teacher
        // message.
        mSlLayout.setEmptyImage(R.drawable.bg_empty).showEmpty(getResources().getString(R.string.no_follow_teacher));
    }

    /**
     * Every item gets space below it and the first item also gets it above, so the gaps match
     * between items and at both ends; a 24dp space is converted to pixels by the caller.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Layout manager that catches IndexOutOfBoundsException during child layout and only prints
     * it.
     */
    class SelfDefined_Manager extends LinearLayoutManager {
        public SelfDefined_Manager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
