/*
 * Finds the toolbar's nine ToolButtons in the inflated view and stores them in the ToolBar's
 * fields. For seven of them it also installs a click listener that forwards to ToolBar.onClick,
 * while the exit and setting buttons are only stored. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. The constructor must run before the
 * fields are used, and unbind may run only once.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

/**
 * Binds the nine tool buttons and sends the clicks of the seven drawing tools to ToolBar.onClick.
 */
public class ToolBar_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how a second unbind is detected.
     */
    private ToolBar target;
    /**
     * These are kept apart from the target's fields because unbind nulls those first and still
     * needs the views afterwards to remove their listeners.
     */
    private View view_tb_choice;
    private View view_tb_pen;
    private View view_tb_rubber;
    private View view_tb_pic;
    private View view_tb_focus;
    private View view_tb_text;
    private View view_tb_shape;

    @UiThread
    public ToolBar_ViewBinding(final ToolBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. A layout without one of
        // these buttons therefore fails at bind time, not on first use.
        view = Utils.findRequiredView(source, R.id.tb_choice, "field 'tb_choice' and method 'onClick'");
        // castView throws if the view found is not a ToolButton.
        target.tb_choice = Utils.castView(view, R.id.tb_choice, "field 'tb_choice'", ToolButton.class);
        view_tb_choice = view;
        // DebouncingOnClickListener ignores clicks that arrive before the current one has been
        // handled, across all such views. A quick double tap therefore calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_pen, "field 'tb_pen' and method 'onClick'");
        target.tb_pen = Utils.castView(view, R.id.tb_pen, "field 'tb_pen'", ToolButton.class);
        view_tb_pen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_rubber, "field 'tb_rubber' and method 'onClick'");
        target.tb_rubber = Utils.castView(view, R.id.tb_rubber, "field 'tb_rubber'", ToolButton.class);
        view_tb_rubber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tb_out and tb_setting are found and type-checked in one step, and this binding gives
        // them no click listener.
        target.tb_out = Utils.findRequiredViewAsType(source, R.id.tb_out, "field 'tb_out'", ToolButton.class);
        target.tb_setting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tb_setting'", ToolButton.class);
        view = Utils.findRequiredView(source, R.id.tb_pic, "field 'tb_pic' and method 'onClick'");
        target.tb_pic = Utils.castView(view, R.id.tb_pic, "field 'tb_pic'", ToolButton.class);
        view_tb_pic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field for this button is mTbFocus, not tb_focus. The message names that field so a
        // missing view is reported against it.
        view = Utils.findRequiredView(source, R.id.tb_focus, "field 'mTbFocus' and method 'onClick'");
        target.mTbFocus = Utils.castView(view, R.id.tb_focus, "field 'mTbFocus'", ToolButton.class);
        view_tb_focus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_text, "field 'tb_text' and method 'onClick'");
        target.tb_text = Utils.castView(view, R.id.tb_text, "field 'tb_text'", ToolButton.class);
        view_tb_text = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_shape, "field 'mTbShape' and method 'onClick'");
        target.mTbShape = Utils.castView(view, R.id.tb_shape, "field 'mTbShape'", ToolButton.class);
        view_tb_shape = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the member can be nulled before its fields are
        // cleared.
        ToolBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_choice = null;
        target.tb_pen = null;
        target.tb_rubber = null;
        target.tb_out = null;
        target.tb_setting = null;
        target.tb_pic = null;
        target.mTbFocus = null;
        target.tb_text = null;
        target.mTbShape = null;

        // Removing the listeners drops the anonymous classes that reference the ToolBar, so these
        // views no longer keep it reachable.
        view_tb_choice.setOnClickListener(null);
        view_tb_choice = null;
        view_tb_pen.setOnClickListener(null);
        view_tb_pen = null;
        view_tb_rubber.setOnClickListener(null);
        view_tb_rubber = null;
        view_tb_pic.setOnClickListener(null);
        view_tb_pic = null;
        view_tb_focus.setOnClickListener(null);
        view_tb_focus = null;
        view_tb_text.setOnClickListener(null);
        view_tb_text = null;
        view_tb_shape.setOnClickListener(null);
        view_tb_shape = null;
    }
}
