/*
 * Shows the class's camera videos in a vertical list inside a status-bar fragment, and the user
 * can collapse or expand that list. onAttach takes the host activity as AudioClassRightContract
 * when it implements it. onActivityCreated then builds the list adapter around the host's
 * CameraVideoViewHelper, wires the show and hide arrows, and subscribes to group and user changes
 * so the list is refiltered. The helper calls back on full-screen entry and exit, so the tagged
 * user is taken out of the list and put back afterwards. The contract reference is held only
 * between onAttach and onDetach.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.adapter.CameraListAdapter;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.log4j.Logger;

public class StatusBarVideo extends StatusBar implements View.OnClickListener,
        CameraVideoViewHelper.Callback {

    Logger logger = Logger.getLogger(StatusBarVideo.class);
    @BindView(R2.id.video_list_view)
    RecyclerView cameraListView;
    private CameraListAdapter cameraListAdapter;

    @BindView(R2.id.iv_cameraListHide)
    ImageView hideVideoImage;

    @BindView(R2.id.iv_cameraListShow)
    ImageView showVideoImage;

    /**
     * Host activity seen through the contract; it stays null when the host does not implement it.
     * In that case the adapter gets no helper and this fragment receives no full-screen callbacks.
     */
    private AudioClassRightContract contract;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof AudioClassRightContract) {
            contract = (AudioClassRightContract) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity reference after detaching.
        contract = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not derived from container.
        view = inflater.inflate(R.layout.fragment_audio_right, null);
        ViewStub vStub = null;
        // The container's pixel width picks the layout. At a density of 2, 150dp is 300px: a 400px
        // container inflates vs_large, while a 300px one (not strictly wider) gets vs_little and
        // shows hs_little.
        int maxWidth = Res.dp2px(getContext(), 150);
        if (container.getWidth() > maxWidth) {
            vStub = view.findViewById(R.id.vs_large);
        } else {
            vStub = view.findViewById(R.id.vs_little);
            View littleView = view.findViewById(R.id.hs_little);
            if (littleView != null) {
                littleView.setVisibility(View.VISIBLE);
            }
        }
        // The chosen stub is inflated before ButterKnife binds, so the views it adds exist when
        // the binder looks them up.
        if (vStub != null) {
            vStub.inflate();
        }
        unbinder = ButterKnife.bind(this, view);
        if (activity != null && !activity.isPad()) {
            rlSet.setVisibility(View.GONE);
        }
        // Takes the engine result on the main thread and calls showDelay only when it is true;
        // AutoDispose ends the subscription with this fragment's lifecycle.
        AVManager.getInstance().getEngineNotNull().subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(b -> {
                    if (b) {
                        showDelay();
                    }
                });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the subscriptions below, because their handlers call it.
        initVideoListView();
        initListener();
        // A group-info change refilters the adapter. If the list still has entries while it is
        // open, the hide arrow is shown again. The subscription ends at ON_DESTROY.
        SubjectManager.getInstance().subjectGroupInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> {
                    cameraListAdapter.filterData();
                    if (cameraListAdapter.getItemCount() != 0 &&
                            cameraListView.getVisibility() == View.VISIBLE &&
                            hideVideoImage.getVisibility() != View.VISIBLE) {
                        hideVideoImage.setVisibility(View.VISIBLE);
                    }
                });

        // User-set changes get the same refilter and arrow handling.
        SubjectManager.getInstance().subjectUsers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> {
                    cameraListAdapter.filterData();
                    if (cameraListAdapter.getItemCount() != 0 &&
                            cameraListView.getVisibility() == View.VISIBLE &&
                            hideVideoImage.getVisibility() != View.VISIBLE) {
                        hideVideoImage.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void initVideoListView() {
        cameraListView.setLayoutManager(new LinearLayoutManager(getContext()));
        cameraListAdapter = new CameraListAdapter();
        if (contract != null) {
            // The same helper is given to the adapter, and this fragment registers as its callback
            // to hear full-screen changes.
            CameraVideoViewHelper helper = contract.getCameraVideoHelper();
            helper.setCallback(this);
            cameraListAdapter.setCameraVideoViewHelper(helper);
        }
        cameraListView.setAdapter(cameraListAdapter);
    }

    /**
     * Puts the user stored in the video view's tag back into the list after full screen ends. An
     * untagged view, or a call made before the adapter exists, is ignored.
     */
    @Override
    public void onExitFullScreen(CameraVideoView videoView) {
        if (null != cameraListAdapter) {
            User user = (User) videoView.getTag();
            if (user != null)
                cameraListAdapter.addData(user);
        }
    }

    /**
     * Takes the tagged user out of the list while its video is full screen; untagged views are
     * ignored.
     */
    @Override
    public void onEnterFullScreen(CameraVideoView videoView) {
        if (null != cameraListAdapter) {
            User user = (User) videoView.getTag();
            if (user != null)
                cameraListAdapter.removeData(user);
        }
    }

    /**
     * The arrows toggle each other: each click swaps which arrow is visible and opens or closes
     * the list to match.
     */
    private void initListener() {
        showVideoImage.setOnClickListener(v -> {
            showVideoImage.setVisibility(View.GONE);
            hideVideoImage.setVisibility(View.VISIBLE);
            cameraListView.setVisibility(View.VISIBLE);
        });

        hideVideoImage.setOnClickListener(v -> {
            showVideoImage.setVisibility(View.VISIBLE);
            hideVideoImage.setVisibility(View.GONE);
            cameraListView.setVisibility(View.GONE);
        });
    }

    /**
     * Implemented by a host activity that supplies the CameraVideoViewHelper used by this list.
     */
    public static interface AudioClassRightContract {
        CameraVideoViewHelper getCameraVideoHelper();
    }

}
