/*
 * Shows each user's camera as a horizontal strip of video views inside a LinearLayout. The strip
 * follows a RecyclerView adapter that is never attached to a list: an adapter data observer turns
 * each insert, change or removal into adds and removes of child views in mLlCameraList. Each child
 * is sized from the camera area size that the activity's layout handler reports. The group-setting
 * and user-list streams both call notifyDataChanged, which makes the adapter run filterData.
 * showCamera switches between this strip and a pinned ("stick") speaker camera, working with the
 * full-screen container owned by the shared CameraVideoViewHelper, and an arrow overlay stays
 * visible while the scroll view can still scroll right.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.ILayoutHandler;
import com.briretix.plasoliveclassandroidsdk.view.CameraScrollView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CameraListFragment extends Fragment implements View.OnClickListener,
        CameraVideoViewHelper.Callback {

    Logger logger = Logger.getLogger(CameraListFragment.class);

    private View view;
    private FlutterUpimeActivity mActivity;
    private AudioClassRightContract contract;
    private View mContainer;
    private String TAG = "CameraListFragment";

    // camera list view
    @BindView(R2.id.cameraList)
    RecyclerView cameraListView;
    @BindView(R2.id.ll_camera_list)
    LinearLayout mLlCameraList;

    @BindView(R2.id.hr_camera)
    CameraScrollView mCsView;

    @BindView(R2.id.ll_can_scroll)
    FrameLayout mFlScroll;

    private Unbinder unbinder;
    /**
     * Set once in onCreateView; canRemoveView reads its own local variable of the same name
     * instead of this field.
     */
    private boolean isListener;
    /**
     * Camera area size, copied in a task posted from onViewCreated; both stay 0 until that task
     * runs, so views measured earlier get zero size.
     */
    private int mMatchParentWidth = 0;
    private int mMatchParentHeight = 0;

    // data
    private CameraListAdapter1609 cameraListAdapter;

    /**
     * Holds a weak reference to each view passed through bindViewData; an entry is appended on
     * every bind, so a view bound twice has two entries.
     */
    private List<WeakReference<View>> mMapCache = new ArrayList<>();

    private int mCurCount;

    /**
     * The speaker view that addTeacherStickCamera last pinned; this class only writes it.
     */
    private CameraVideoView1609 mStickCameraVideo;

    /**
     * Used as a factory for new item views through onCreateViewHolder, and in isContain as the
     * list of users to check against; it has no observer, so its changes never touch the strip.
     */
    private CameraListAdapter1609 mLCameraListAdapter;

    /**
     * Bound to the looper of the thread that constructs the fragment; it defers remeasuring and
     * arrow updates until the current notification has returned.
     */
    Handler mHandler = new Handler();

    /**
     * The host activity implements this to share its CameraVideoViewHelper; onAttach stores it
     * only when the activity implements the interface.
     */
    public interface AudioClassRightContract {
        CameraVideoViewHelper getCameraVideoHelper();
    }

    /**
     * Adapter positions map directly to child indexes of mLlCameraList. Adds go through
     * addViewIndex and removals through removeViewIndex, and most callbacks then resize every
     * child, prune stale views with checkCameraSize and refresh the scroll arrow on a later pass.
     */
    private RecyclerView.AdapterDataObserver mDataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    logger.info("onChanged");
                    // Only resizes the existing children; no view is added or removed for a full
                    // change.
                    mHandler.post(() -> {
                        reMeasureView();
                    });
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    logger.info("onItemRangeChanged positionStart:" + positionStart
                            + ",itemCount:" + itemCount);
                    // Each changed position goes to addViewIndex, which reuses the child already
                    // showing that user, matched by login name; this overload does not remeasure
                    // all the other children.
                    for (int i = 0; i < itemCount; i++) {
                        addViewIndex(i + positionStart);
                    }
                    checkCameraSize();
                    showRightDelay();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount,
                                               @Nullable Object payload) {
                    logger.info("onItemRangeChanged payload positionStart:" + positionStart
                            + ",itemCount:" + itemCount);
                    for (int i = 0; i < itemCount; i++) {
                        addViewIndex(i + positionStart);
                    }
                    reMeasureView();
                    checkCameraSize();
                    showRightDelay();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    logger.info("onItemRangeInserted positionStart:" + positionStart + "," +
                            "itemCount:" + itemCount);
                    for (int i = 0; i < itemCount; i++) {
                        addViewIndex(i + positionStart);
                    }
                    reMeasureView();
                    checkCameraSize();
                    showRightDelay();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    logger.info("onItemRangeRemoved positionStart:" + positionStart + "," +
                            "itemCount:" + itemCount);
                    // Each index is read from the current children. A child is removed only when
                    // its user is absent from mLCameraListAdapter's list and canRemoveView allows
                    // the removal.
                    for (int i = 0; i < itemCount; i++) {
                        removeViewIndex(i + positionStart);
                    }
                    reMeasureView();
                    checkCameraSize();
                    showRightDelay();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    logger.info("onItemRangeRemoved fromPosition:" + fromPosition + "," +
                            "toPosition:" + toPosition + ",itemCount:" + itemCount);
                    // The children from fromPosition up to, but not including, toPosition are
                    // offered for removal; when toPosition is not greater than fromPosition the
                    // loop does nothing, and no checkCameraSize follows.
                    for (int i = fromPosition; i < toPosition; i++) {
                        removeViewIndex(i);
                    }
                    reMeasureView();
                    showRightDelay();
                }
            };

    /**
     * Runs on a later pass of the handler's message loop, after the calling notification has
     * returned.
     */
    private void showRightDelay() {
        mHandler.post(this::showRight);
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's space in the layout; the click listener also
     * ignores clicks while the overlay is invisible.
     */
    private void showRight() {
        if (mCsView.canScrollRight()) {
            mFlScroll.setVisibility(View.VISIBLE);
        } else {
            mFlScroll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Prunes children only when the child count differs from the adapter's user count. It then
     * removes every child whose user is null, offline or not on the platform, or that
     * canRemoveView rejects. Example: 5 children and 4 users, one of them offline, leaves 4
     * children; if the counts already match, an offline user's view stays.
     */
    public void checkCameraSize() {
        if (cameraListAdapter == null) {
            return;
        }
        List<User> users = cameraListAdapter.getUsers();
        int itemCount = users.size();
        int mlContainerCount = mLlCameraList.getChildCount();
        List<View> mRemoveList = new ArrayList<>();
        // The views are collected first and removed after the scan, so the indexes stay valid
        // while iterating.
        if (mlContainerCount != itemCount) {
            for (int i = 0; i < mlContainerCount; i++) {
                View view = mLlCameraList.getChildAt(i);
                // Every child is assumed to be a CameraVideoView; any other child type would throw
                // ClassCastException here.
                CameraVideoView userCamera = ((CameraVideoView) view);
                User mUser = userCamera.user;
                if (mUser == null) {
                    mRemoveList.add(userCamera);
                } else {
                    if (!mUser.isOnline()) {
                        mRemoveList.add(userCamera);
                    } else if (!mUser.isPlatformOn()) {
                        mRemoveList.add(userCamera);
                    } else {
                        boolean remove = canRemoveView(mUser);
                        if (remove) {
                            mRemoveList.add(userCamera);
                        }
                    }
                }
            }
        }

        for (View view : mRemoveList) {
            mLlCameraList.removeView(view);
        }
    }

    /**
     * Reapplies measureView to every child so that widths follow the current user count; on a pad,
     * going from 8 to 9 users shrinks each tile from width/8 to width/9.
     */
    private void reMeasureView() {
        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mLlCameraList.getChildAt(i);
            measureView(childAt);
        }
    }

    private void removeViewIndex(int i) {
        // Any exception thrown while looking up, logging or removing the view is caught and
        // printed, and the child stays in place.
        try {
            if (mLlCameraList == null) {
                return;
            }

            View mView = mLlCameraList.getChildAt(i);
            if (mView == null) {
                return;
            }
            boolean isContain = isContain(mView);
            boolean remove = false;
            User user = ((CameraVideoView1609) mView).user;
            remove = canRemoveView(user);
            Log.i(TAG, "removeViewIndex: remove:"+remove+",user:"+user.toString());
            // mView is already known to be non-null here; isContain and remove must both be true.
            if (isContain && mView != null && remove) {
                mLlCameraList.removeView(mView);
                mMapCache.remove(mView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a camera should be left out of the strip. A null user, a missing current
     * user, or a user who is not on the platform all give true. With split groups on, a viewer who
     * is not a listener drops every on-platform camera, and a listener drops the cameras of other
     * groups; otherwise only users with isMark set are dropped. Example: a listener in group A
     * with split on, and an on-platform user in group B, gives true; the same group with isMark
     * false gives false.
     */
    private boolean canRemoveView(User user) {
        if (user == null) {
            return true;
        }
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        User me = DataManager.getInstance().getMe();
        if (me== null) {
            return true;
        }
        // A missing GroupSetting counts as not split.
        int isSplit = groupSetting != null && groupSetting.isSplit() ? 1 : 0;
        // 判断是否听众
        boolean isListener = me.isListener();
        boolean result = false;
        if (user.isPlatformOn()) {
            if (!isListener && isSplit != 0) {
                // !isListener && isSplit
                result = true;
            } else if (isListener && isSplit != 0 && !TextUtils.equals(me.groupId, user.groupId)){
                // isListener && isSplit && learner.groupId != listener.group
                result = true;
            } else {
                if (user.isMark) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Positions at or beyond the adapter's item count are ignored. The user at position i gets the
     * existing child with the same login name, or a new view created from mLCameraListAdapter;
     * only a new view is inserted, at index i when that many children exist and otherwise at the
     * end. An IndexOutOfBoundsException also falls back to adding at the end.
     */
    private void addViewIndex(int i) {
        if (i >= cameraListAdapter.getItemCount()) {
            return;
        }
        User user = cameraListAdapter.getItem(i);
        CameraVideoView1609 cameraVideoView = findUserCamera(user);
        Log.i(TAG, "addUserIndex: "+user.toString()+",i="+i);
        boolean isBind = true;
        if (cameraVideoView == null) {
            isBind = false;
            cameraVideoView = (CameraVideoView1609) mLCameraListAdapter
                    .onCreateViewHolder(mLlCameraList, 0).itemView;
        }
        measureView(cameraVideoView);
        if (!isBind) {
            try {
                if (mLlCameraList.getChildCount() > i) {
                    mLlCameraList.addView(cameraVideoView, i);
                } else {
                    mLlCameraList.addView(cameraVideoView);
                }
            } catch (IndexOutOfBoundsException e) {
                mLlCameraList.addView(cameraVideoView);
                e.printStackTrace();
            }
        }
        // The flag is true only for a newly created view, so bind(user) runs only on views that
        // had no user yet; a reused view keeps its binding but gets its video view set again.
        bindViewData(user, cameraVideoView, !isBind);
    }

    /**
     * When the flag is true the view is bound to the user first. A user with a uid gets the video
     * view that AVManager returns for it, and every call appends a weak reference to mMapCache.
     */
    private void bindViewData(User user, CameraVideoView1609 cameraVideoView, boolean isBind) {
        if (isBind) {
            cameraVideoView.bind(user);
        }
        if (user.getUid() != null) {
            cameraVideoView.setVideoView(AVManager.getInstance().getVideoView(user));
        }
        WeakReference<View> videoViewWeakReference = new WeakReference<>(cameraVideoView);
        mMapCache.add(videoViewWeakReference);
    }

    /**
     * Takes the same steps as addViewIndex, but the user and the target index are given directly
     * instead of being read from the adapter; checkCameraList calls it.
     */
    private void addUserIndex(User user, int i) {
        Log.i(TAG, "addUserIndex after: "+user.toString()+",i="+i);
        if (user == null) {
            return;
        }
        CameraVideoView1609 cameraVideoView = findUserCamera(user);
        boolean isBind = true;
        if (cameraVideoView == null) {
            isBind = false;
            cameraVideoView = (CameraVideoView1609) mLCameraListAdapter
                    .onCreateViewHolder(mLlCameraList, 0).itemView;
        }
        measureView(cameraVideoView);
        if (!isBind) {
            try {
                if (mLlCameraList.getChildCount() > i) {
                    mLlCameraList.addView(cameraVideoView, i);
                } else {
                    mLlCameraList.addView(cameraVideoView);
                }
            } catch (IndexOutOfBoundsException e) {
                mLlCameraList.addView(cameraVideoView);
                e.printStackTrace();
            }
        }
        bindViewData(user, cameraVideoView, !isBind);
    }

    /**
     * Matches by login name rather than by object identity, so a new User object for the same
     * login still finds its existing view; a null user gives null.
     */
    private CameraVideoView1609 findUserCamera(User user) {
        if (user == null) {
            return null;
        }
        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CameraVideoView1609 childAt = (CameraVideoView1609) mLlCameraList.getChildAt(i);
            if (childAt != null && childAt.user.getLoginName().equals(user.getLoginName())) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * When the device is a pad and there are 8 to 13 users, the area width is split evenly, so a
     * 1600-pixel area with 10 users gives 160-pixel tiles, and integer division drops any
     * remainder. Otherwise the width is the height times 16/9, rounded, so a height of 180 gives
     * 320. The height is always the full area height.
     */
    private void measureView(View cameraVideoView) {
        List<User> users = cameraListAdapter.getUsers();
        int itemCount = users != null ? users.size() : 0;
        logger.info("item count:" + itemCount);

        if (itemCount > 7 && itemCount < 14 && getContext() != null && Globals.INSTANCE.isPad(getContext())) {
            ViewGroup.LayoutParams params = cameraVideoView.getLayoutParams();
            // 平板上均分摄像头区域宽度
            params.width = mMatchParentWidth / itemCount;
            params.height = mMatchParentHeight;
            cameraVideoView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = cameraVideoView.getLayoutParams();
            // 按 16:9 宽高比根据高度计算宽度
            params.width = (int) Math.round((double) mMatchParentHeight / 9.0 * 16.0);
            params.height = mMatchParentHeight;
            cameraVideoView.setLayoutParams(params);
        }
    }

    /**
     * Returns true only when the view is a CameraVideoView whose user is not in
     * mLCameraListAdapter's list, checked with List.contains and therefore equals; a null view,
     * another view type or a listed user gives false.
     */
    private boolean isContain(View mView) {
        boolean isContain = false;
        if (mView == null || !(mView instanceof CameraVideoView)) {
            return isContain;
        }
        User user = ((CameraVideoView) mView).user;
        List<User> users = mLCameraListAdapter.getUsers();
        if (users.contains(user)) {
            isContain = false;
        } else {
            isContain = true;
        }
        return isContain;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof AudioClassRightContract) {
            contract = (AudioClassRightContract) activity;
        }
        if (activity instanceof FlutterUpimeActivity) {
            mActivity = (FlutterUpimeActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        // Releasing the ButterKnife bindings sets the bound view fields to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDetach();
        contract = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camera_list, container, false);
        // Kept so that visible() can check the parent's visibility later; a null container makes
        // visible() false, and then notifyDataChanged does nothing.
        mContainer = container;
        unbinder = ButterKnife.bind(this, view);
        User user = DataManager.getInstance().getMe();
        // With no current user yet, the view is set up as a listener's.
        isListener = user == null || user.isListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The camera size is read only after the view has been posted to, so the stored width and
        // height are 0 until then.
        view.post(() -> {
            ILayoutHandler layoutHandler = mActivity.getLayoutHandler();
            if (layoutHandler != null && layoutHandler.getCameraSize() != null) {
                Size cameraSize = layoutHandler.getCameraSize();
                mMatchParentWidth = cameraSize.getWidth();
                mMatchParentHeight = cameraSize.getHeight();
            }
        });
        mCsView.setScrollViewListener(new CameraScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx,
                                        int oldy) {
                showRight();
            }
        });

        // Scrolls right by the width of the first child, which is one camera tile; with no
        // children the width is 0 and the view does not move.
        mFlScroll.setOnClickListener(v -> {
            if (v.getVisibility() == View.INVISIBLE) {
                return;
            }

            if (mCsView.canScrollRight()) {
                mCsView.smoothScrollBy(getSingleCameraWidth(), 0);
            }
        });
    }

    private int getSingleCameraWidth() {
        View childAt = mLlCameraList.getChildAt(0);
        if (childAt != null) {
            return childAt.getWidth();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.info("onHiddenChanged:" + hidden);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initVideoListView();
        SubjectManager.getInstance()
                .subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this,
                                Lifecycle.Event.ON_DESTROY)))
                .subscribe(groupSetting -> {
                    notifyDataChanged();
                });

        SubjectManager.getInstance()
                .subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this,
                                Lifecycle.Event.ON_DESTROY)))
                .subscribe(users -> {
                    notifyDataChanged();
                });
    }

    /**
     * Skipped completely while the container is missing or GONE, so changes made while hidden show
     * up only after a later emission or a call to showCamera(true).
     */
    private void notifyDataChanged() {
        logger.info("notifyDataChanged");
        if (!visible()) {
            logger.info("Invisiable");
            return;
        }
        setCameraListViewVisible();
        cameraListAdapter.filterData();
    }

    private boolean visible() {
        return mContainer != null && mContainer.getVisibility() != View.GONE;
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    private void initVideoListView() {
        // This RecyclerView is hidden by setCameraListViewVisible, and no adapter is attached to
        // it here.
        cameraListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        cameraListAdapter = new CameraListAdapter1609(this);
        mLCameraListAdapter = new CameraListAdapter1609(this);
        // Without the contract, neither adapter gets the helper and this fragment does not receive
        // full-screen callbacks.
        if (contract != null) {
            CameraVideoViewHelper videoViewHelper = contract.getCameraVideoHelper();
            videoViewHelper.setCallback(this);
            cameraListAdapter.setCameraVideoViewHelper(videoViewHelper);
            mLCameraListAdapter.setCameraVideoViewHelper(videoViewHelper);
        }
        // Only this adapter is observed; changes to mLCameraListAdapter never reach the strip.
        cameraListAdapter.registerAdapterDataObserver(mDataObserver);

        setCameraListViewVisible();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration done in initVideoListView.
        cameraListAdapter.unregisterAdapterDataObserver(mDataObserver);
        super.onDestroy();
    }

    private void setCameraListViewVisible() {
        // The RecyclerView is always hidden, and the LinearLayout strip is shown in its place.
        cameraListView.setVisibility(View.GONE);
        mLlCameraList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExitFullScreen(CameraVideoView cameraVideoView) {
        if (cameraListAdapter != null) {
            User cameraUser = (User) cameraVideoView.getTag();
            if (cameraUser != null) {
                cameraListAdapter.addData(cameraUser);
            }
        }
    }

    @Override
    public void onEnterFullScreen(CameraVideoView cameraVideoView) {
        if (cameraListAdapter != null) {
            User cameraUser = (User) cameraVideoView.getTag();
            if (cameraUser != null) {
                cameraListAdapter.removeData(cameraUser);
            }
        }
    }


    /**
     * Showing first asks for a refilter. With no current user the method stops there. For the
     * speaker, hiding calls switchFullScreen on every full-screen view and does nothing else. For
     * any other user, showing unpins the speaker views and refilters again, while hiding switches
     * the non-speaker full-screen views and pins the speaker camera.
     */
    public void showCamera(boolean show) {
        if (show) {
            notifyDataChanged();
        }

        User me = DataManager.getInstance().getMe();
        if (me == null) {
            return;
        }

        if (me.isSpeaker()) {
            if (!show) {
                remoreAllCamera();
            }
            return;
        }

        if (show) {
            removeTeacherStickCamera();
            notifyDataChanged();
        } else {
            fullScreenStudentDeal();
            addTeacherStickCamera();
        }
    }

    /**
     * Checks the speaker role again, then calls switchFullScreen on every view in the helper's
     * full-screen container.
     */
    private void remoreAllCamera() {
        if (!DataManager.getInstance().getMe().isSpeaker()) {
            return;
        }

        List<CameraVideoView1609> viewList = getFullChildView();
        for (CameraVideoView1609 view : viewList) {
            if (view == null) {
                continue;
            }
            view.switchFullScreen();
        }
    }

    /**
     * 全屏学生流处理, 老师流不满足条件时处理
     */
    private void fullScreenStudentDeal() {
        // Speaker views are skipped, so only student views get switchFullScreen.
        List<CameraVideoView1609> viewList = getFullChildView();
        for (CameraVideoView1609 view : viewList) {
            if (view == null) {
                continue;
            }
            if (view.user.isSpeaker()) {
                continue;
            }
            view.switchFullScreen();
        }
    }

    @NotNull
    private List<CameraVideoView1609> getFullChildView() {
        ViewGroup fullScreenContainer = contract.getCameraVideoHelper().getFullScreenContainer();
        int childCount = fullScreenContainer.getChildCount();
        List<CameraVideoView1609> viewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            CameraVideoView1609 fullChildView = (CameraVideoView1609) fullScreenContainer.getChildAt(i);
            viewList.add(fullChildView);
        }
        return viewList;
    }

    private void addTeacherStickCamera() {
        // First pins every full-screen speaker view that is not pinned yet, and stops if the
        // speaker is among the helper's full-screen users. Otherwise it reuses the speaker's tile
        // from the strip, or creates one, stores it in mStickCameraVideo and pins it. Without a
        // helper the full-screen step is skipped.
        User speaker = DataManager.getInstance().getSpeaker();
        if (contract != null && contract.getCameraVideoHelper() != null) {

            List<CameraVideoView1609> viewList = getFullChildView();
            for (CameraVideoView1609 view : viewList) {
                if (view == null) {
                    continue;
                }
                if (view.user.isSpeaker() && !view.getIsStick()) {
                    view.showStickScreen();
                }
            }

            // 已经全屏了老师走既定逻辑切换全屏走吸顶逻辑
            if (contract.getCameraVideoHelper().getFsUsers().contains(speaker)) {
                return;
            }
        }

        // 老师不在屏幕上就创建, 老师在摄像头区域就拿老师的显示摄像头
        CameraVideoView1609 cameraView = getTeacherCameraView();
        if (cameraView == null) {
            return;
        }
        mStickCameraVideo = cameraView;
        cameraView.showStickScreen();
    }

    private void removeTeacherStickCamera() {
        // Unpins the pinned views found in the helper's full-screen container.
        List<CameraVideoView1609> viewList = getFullChildView();
        for (CameraVideoView1609 view : viewList) {
            if (view == null) {
                continue;
            }
            if (view.getIsStick()) {
                view.hideStickScreen();
            }
        }
    }

    /**
     * 获取老师摄像头界面, 如果摄像头区域没有老师就创建一个老师界面
     */
    private CameraVideoView1609 getTeacherCameraView() {
        // Returns the first child whose user is a speaker; otherwise it creates a new view bound
        // to DataManager's speaker, not added to any parent here. It returns null when there is no
        // speaker.
        if (mLlCameraList == null) {
            return null;
        }
        int count = mLlCameraList.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = mLlCameraList.getChildAt(i);
            CameraVideoView1609 cameraChild = (CameraVideoView1609) childAt;
            if (cameraChild.user != null && cameraChild.user.isSpeaker()) {
                return cameraChild;
            }
        }
        User speaker = DataManager.getInstance().getSpeaker();
        if (speaker == null) {
            return null;
        }
        return createCameraView(speaker);
    }

    private CameraVideoView1609 createCameraView(User user) {
        // Needs a non-null contract in order to hand the helper to the new view.
        CameraVideoView1609 view = new CameraVideoView1609(getContext());
        view.setCameraVideoViewHelper(contract.getCameraVideoHelper());
        view.bind(user);
        return view;
    }

    /**
     * Runs only when the child count differs from the user count. It adds a view for each user
     * whose login name is not shown yet, at that user's adapter position. Example: users [A,B,C]
     * with children [A,C] inserts B at index 1. Extra children are not removed here;
     * checkCameraSize does that.
     */
    public void checkCameraList() {
        int mlContainerCount = mLlCameraList.getChildCount();
        List<User> users = cameraListAdapter.getUsers();
        int itemCount = users != null ? users.size() : 0;

        if (mlContainerCount == itemCount) {
            return;
        }

        List<User> addUsers = new ArrayList<>();
        List<Integer> addIndexs = new ArrayList<>();

        // Missing users are collected before any view is added, so the scan compares against an
        // unchanged strip.
        for (int i = 0; i < itemCount; i++) {
            User user = users.get(i);
            if (!isContainerUser(user)) {
                addUsers.add(user);
                addIndexs.add(i);
            }
        }

        for (int i = 0; i < addUsers.size(); i++) {
            addUserIndex(addUsers.get(i), addIndexs.get(i));
        }
    }

    private boolean isContainerUser(User user) {
        // A null user counts as already present, so no view is ever added for it.
        if (user == null) {
            return true;
        }

        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CameraVideoView1609 childAt = (CameraVideoView1609) mLlCameraList.getChildAt(i);
            if (childAt != null && childAt.user.getLoginName().equals(user.getLoginName())) {
                return true;
            }
        }
        return false;
    }

}
