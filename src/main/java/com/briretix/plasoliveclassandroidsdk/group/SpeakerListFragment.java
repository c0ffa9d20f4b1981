/*
 * Lists the class's speakers and assistants in a grid and offers an invite dialog. onCreateView
 * inflates and binds the layout, and it hides the invite button for listeners or when there is no
 * invite code. onActivityCreated then calls initView, which sets up the grid, the mode label and
 * the adapter. Every users-stream event rebuilds the whole list from DataManager, and that
 * subscription lasts until the fragment's ON_DESTROY.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.group.adapter.TeacherAdapter;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.InviteCodeDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpeakerListFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "SpeakerListFragment";

    public static Fragment newInstance() {
        return new SpeakerListFragment();
    }

    private TeacherAdapter adapter;

    @BindView(R2.id.tvCount)
    TextView tvCount;
    @BindView(R2.id.tvInvite)
    TextView tvInvite;
    @BindView(R2.id.rvSpeakerList)
    RecyclerView rvSpeakerList;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound view
     * fields.
     */
    private Unbinder mUnbinder;
    private View view;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_speaker_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        this.context = getContext();
        // Precondition: DataManager must already hold the current user here, because getMe() is
        // dereferenced directly.
        if (DataManager.getInstance().getMe().isListener() || Globals.INSTANCE.getInviteCode() == null) {
            tvInvite.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Uses the views bound in onCreateView and the context stored there, so it has to run after
     * that; onActivityCreated calls it.
     */
    protected void initView() {
        rvSpeakerList.setLayoutManager(getLayoutManager());
        // Only mode 1 gets the single-mode label; any other value, including 0, falls through to
        // the other string.
        if (Globals.INSTANCE.getOnlineMode() == 1) {
            tvCount.setText(R.string.general_onlinemode_one);
        } else {
            tvCount.setText(R.string.general_onlinemode_many);
        }
        adapter = new TeacherAdapter(context);
        rvSpeakerList.setAdapter(adapter);
        // Fills the list once directly, without waiting for an event from the users stream.
        updateSpeakerList();
        SubjectManager.getInstance().subjectUsers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(
            userList -> {
                // The emitted list is ignored; the adapter is refilled from DataManager's speakers
                // and assistants.
                updateSpeakerList();
            }
        );
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // One column on a pad, two columns otherwise.
        return new GridLayoutManager(context, Globals.INSTANCE.isPad(context) ? 1 : 2);
    }

    private void updateSpeakerList() {
        //助教和主讲老师显示在同一个列表中
        List<User> data = new ArrayList<>();
        // Speakers come first and assistants after them, each in the order DataManager returns;
        // the adapter gets a fresh list on every call.
        data.addAll(DataManager.getInstance().getSpeakers());
        data.addAll(DataManager.getInstance().getAssistants());
        adapter.setData(data);
    }

    /**
     * The binding class attaches this only to tvInvite; the id check below repeats that guard.
     */
    @OnClick(R2.id.tvInvite)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tvInvite == id) {
            User speaker = DataManager.getInstance().getSpeaker();
            // If DataManager has no speaker, the click does nothing.
            if (speaker != null) {
                InviteCodeDialog hello = new InviteCodeDialog(getContext(), R.style.toastTip);
                hello.show();
                hello.setCanceledOnTouchOutside(false);
                // The width is set on the dialog's window after show(): 390 dp, converted to
                // pixels by Res.dp2px for this context.
                final Window window = hello.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = Res.dp2px(getContext(), 390);
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
