/*
 * Runs single fragment transactions on the framework FragmentManager, optionally hiding the
 * current fragment or recording a back-stack entry. Every commit is queued with
 * commitAllowingStateLoss.
 */
package com.briretix.student.lib.util

import android.app.Fragment
import android.app.FragmentManager

object FragmentUtils {
    /***
     * 如果srcFragment为空 直接添加到activity
     */
    fun add(fragmentManager: FragmentManager, continerId: Int, destFragmet: Fragment, srcFragment: Fragment?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(continerId, destFragmet)
        // Hiding rather than removing keeps the source fragment alive with its view state while
        // the new one covers it.
        srcFragment?.let {
            transaction.hide(it)
        }
        // Does not throw after the activity has saved state, but this change may be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    fun replace(fragmentManager: FragmentManager?, continerId: Int, destFragmet: Fragment) {
        // A null manager makes the call a silent no-op.
        if (fragmentManager == null) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(continerId, destFragmet)
        transaction.commitAllowingStateLoss()
    }

    fun show(fragmentManager: FragmentManager, destFragmet: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        // Only takes effect on a fragment already added and hidden.
        transaction.show(destFragmet)
        transaction.commitAllowingStateLoss()
    }

    fun addBack(fragmentManager: FragmentManager, continerId: Int, destFragmet: Fragment, srcFragment: Fragment?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(continerId, destFragmet)
        srcFragment?.let {
            transaction.hide(it)
        }
        // Back then undoes both the add and the hide, showing srcFragment again.
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }
}
