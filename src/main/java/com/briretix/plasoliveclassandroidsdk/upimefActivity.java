/*
 * Runs the 4:3 classroom screen. initExtra copies the launch intent's extras into Globals. init
 * inflates the layout, starts DataManager and AVManager, registers both as command handlers on
 * flutterModule, and builds the toolbar and board through setupBaseUimpeUI. It then adds the
 * status bar fragment, follows the class status to open or close the break dialog, and finally
 * hands a UpimeBoardDelegate to the live class listener. onDestroy undoes this: it removes the
 * handlers, releases the managers, and clears the shared config and listener.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.bridge.UpimeBoardDelegate;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.fragment.StatusBar;
import com.briretix.plasoliveclassandroidsdk.fragment.StatusBarVideo;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;
import com.briretix.plasoliveclassandroidsdk.view.v2.ChooseFilePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.SettingPopupWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


/**
 * The classroom of a class whose board is not 16:9: the drawing toolbar on the left, the board,
 * and on the right the status bar (network, chat, members, settings) with the camera list.
 */
public class upimefActivity extends BaseUpimeActivity implements StatusBarVideo.AudioClassRightContract {

    /**
     * Root layout found in init; null before init runs.
     */
    public ConstraintLayout viewMain;
    private View flPdfContainer;
    private CameraVideoViewHelper helper;
    private StatusBar statusBar;

    @Override
    protected void initExtra() {
        Globals.INSTANCE.setQuery(getIntent().getStringExtra(FlutterUpimeActivity.EXTRA_QUERY));
        // A host replaces the one in Globals only when present. Query, token, user name and invite
        // code are written even when their extra is missing, as null.
        String host = getIntent().getStringExtra(FlutterUpimeActivity.EXTRA_HOST);
        if (host != null) {
            Globals.INSTANCE.setHost(host);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(FlutterUpimeActivity.EXTRA_TOKEN));
        Globals.INSTANCE.setUserName(getIntent().getStringExtra(FlutterUpimeActivity.EXTRA_USER_NAME));
        Globals.INSTANCE.setInviteCode(getIntent().getStringExtra(FlutterUpimeActivity.EXTRA_INVITE_CODE));
        // Features default to 0 when the extra is absent.
        Globals.INSTANCE.setLiveClassFeatures(getIntent().getIntExtra(FlutterUpimeActivity.EXTRA_FEATURES, 0));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.activity_upime_43);
        viewMain = findViewById(R.id.main);
        flPdfContainer = findViewById(R.id.flPdfContainer);
        // The helper is given the fl_fullscreen_container view and is what getCameraVideoHelper
        // returns.
        helper = new CameraVideoViewHelper(this, findViewById(R.id.fl_fullscreen_container));

        // Both managers are initialised before they are added as command handlers, so commands
        // reaching them find them ready.
        DataManager.getInstance().init(this);
        AVManager.getInstance().init(this);
        flutterModule.addCommandHandler(DataManager.getInstance());
        flutterModule.addCommandHandler(AVManager.getInstance());
        setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container);
        // The picture chooser's gallery and camera, and the toolbar's leave, settings and cloud
        // buttons, act on this room.
        toolBar.setClickListener(this::onToolClick);

        statusBar = StatusBar.getStatusBar();
        // replace swaps out any fragment already in fl_statusbar. commit is asynchronous, so the
        // fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_statusbar, statusBar).commit();

        // A break the class is given (by a teacher elsewhere) shows the break dialog; the end of
        // the break closes it.
        SubjectManager.getInstance().subjectClassStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(breaking -> {
                    // Only a change of state acts. A break signal while the dialog is already up
                    // does nothing, and neither does an end signal while no dialog is up.
                    boolean showing = classRestDialog != null && classRestDialog.isShowing();
                    if (breaking && !showing) {
                        User me = DataManager.getInstance().getMe();
                        // The second argument is true when the local user is unknown or is a
                        // listener.
                        showRestDialog(false, me == null || me.isListener());
                    } else if (!breaking && showing) {
                        classRestDialog.dismiss();
                        // Cleared so that the next break creates a fresh dialog.
                        classRestDialog = null;
                    }
                });

        if (Globals.INSTANCE.getLiveClassListener() != null) {
            // Called last, once managers, toolbar and status bar are in place.
            Globals.INSTANCE.getLiveClassListener().onLiveClassReady(new UpimeBoardDelegate());
        }
    }

    /**
     * Clicks on ids not listed here are ignored.
     */
    private void onToolClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_gallery) {
            insertImageFromGallery();
        } else if (id == R.id.ll_takephoto) {
            insertImageFromCamera();
        } else if (id == R.id.tb_out) {
            // Leaving goes through onBackPressed, so whatever leave handling it has applies here
            // too.
            onBackPressed();
        } else if (id == R.id.tb_setting) {
            new SettingPopupWindow(this).show(v);
        } else if (id == R.id.tb_cloud) {
            // a local file, or the host app's resource center where it has one
            ChooseFilePopupWindow chooser = new ChooseFilePopupWindow();
            chooser.setListener(new ChooseFilePopupWindow.OnClickListener() {
                @Override
                public void onClickLocalFile() {
                    insertLocalFile();
                }

                @Override
                public void onClickDateCenter() {
                    showResourceCenter();
                }
            });
            // Anchored at the clicked toolbar button.
            chooser.show(getSupportFragmentManager(), v);
        }
    }

    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }

    @Override
    public CameraVideoViewHelper getCameraVideoHelper() {
        return helper;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        if (classRestDialog != null && classRestDialog.isShowing()) {
            classRestDialog.dismiss();
        }
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setLiveClassListener(null);
        // Handlers are removed before the managers are released, so no command reaches a released
        // manager.
        flutterModule.removeCommandHandler(DataManager.getInstance());
        flutterModule.removeCommandHandler(AVManager.getInstance());
        DataManager.getInstance().release();
        AVManager.getInstance().release();
        // Base teardown runs last, after this screen's shared state is cleared.
        super.onDestroy();
    }
}
