/*
 * Fills the activity's layout fields from its view tree, with no click handlers. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument one looks up nine
 * required children by id and stores them. unbind clears the same fields once and throws if called
 * again.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.DragView;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;

public class FlutterUpimeActivity_ViewBinding implements Unbinder {
    private FlutterUpimeActivity target;

    @UiThread
    public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target) {
        // The decor view is the root, so the activity's content must already be set for the ids to
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must match all nine entries.
        target.viewMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'viewMain'", ConstraintLayout.class);
        // The layout must give fl_container a ConstraintLayout type, or findRequiredViewAsType
        // throws.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", ConstraintLayout.class);
        target.flPdfContainer = Utils.findRequiredViewAsType(source, R.id.flPdfContainer,
                "field 'flPdfContainer'", FrameLayout.class);
        target.flFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fl_content,
                "field 'flFullScreenContainer'", DragView.class);
        target.btnCast = Utils.findRequiredViewAsType(source, R.id.bt_cast, "field 'btnCast'",
                Button.class);

        target.upimeMapView = Utils.findRequiredViewAsType(source, R.id.view_map, "field 'upimeMapView'", UpimeMap.class);
        target.mFlContinerC = Utils.findRequiredViewAsType(source, R.id.fl_containerc, "field 'mFlContinerC'", ConstraintLayout.class);
        // examLayout is taken as a plain View, so any view type is accepted for that id.
        target.examLayout = Utils.findRequiredView(source, R.id.examLayout, "field 'examLayout'");
        target.mClCamera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'mClCamera'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlutterUpimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind fail the check above.
        this.target = null;

        target.viewMain = null;
        target.flContainer = null;
        target.flPdfContainer = null;
        target.flFullScreenContainer = null;
        target.btnCast = null;
        target.upimeMapView = null;
        target.mFlContinerC = null;
        target.examLayout = null;
        target.mClCamera = null;
    }
}
