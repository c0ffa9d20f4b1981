/*
 * Binds PictureSelect's two option views by id and routes clicks on both to its onClick through
 * debouncing listeners. unbind detaches the views and listeners, and it may run only once.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class PictureSelect_ViewBinding implements Unbinder {
    private PictureSelect target;

    private View view2131231166;
    private View view2131231112;

    @UiThread
    public PictureSelect_ViewBinding(final PictureSelect target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id. The quoted text names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.ll_gallery, "field 'll_gallery' and method 'onClick'");
        target.ll_gallery = view;
        // view2131231112 keeps the gallery view so unbind can detach its listener after the
        // target's fields are nulled.
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_takephoto, "field 'll_takephoto' and method 'onClick'");
        target.ll_takephoto = view;
        view2131231166 = view;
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
        PictureSelect target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_gallery = null;
        target.ll_takephoto = null;

        // Removing the listeners drops their references to the target fragment.
        view2131231112.setOnClickListener(null);
        view2131231112 = null;
        view2131231166.setOnClickListener(null);
        view2131231166 = null;
    }
}
