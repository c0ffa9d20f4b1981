/*
 * Shows a static list screen with three tappable rows. Two rows open PrivacyContentActivity with
 * different type constants (privacy agreement and user agreement), and the back row finishes the
 * host activity.
 */
package com.briretix.student.lib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.briretix.student.lib.R
import com.briretix.student.lib.activity.PrivacyContentActivity

class PrivacyListFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflation happens here; click listeners are attached in onViewCreated once the view
        // exists.
        return inflater!!.inflate(R.layout.fragment_privacy_list, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //隐私协议
        view?.findViewById<View>(R.id.ll__privacy)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The same activity is opened for both rows, and the type constant alone selects
                // which agreement it shows.
                PrivacyContentActivity.showPrivacy(context, PrivacyContentActivity.PRIVACY_TYPE)
            }

        })
        //用户协议
        view?.findViewById<View>(R.id.ll__user_privacy)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View){
                PrivacyContentActivity.showPrivacy(context, PrivacyContentActivity.USER_TYPE)
            }

        })
        //back
        view?.findViewById<View>(R.id.bt_back)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A safe call is used here, so the click does nothing if the fragment is no longer
                // attached to an activity.
                activity?.finish()
            }

        })
    }
}
