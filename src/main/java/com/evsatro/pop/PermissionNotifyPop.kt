/*
 * Keeps at most one permission notice on screen. show first dismisses any earlier popup, inflates
 * the notice for the given type, and pins it full width to the top of the activity window until
 * dismiss is called.
 */
package com.evsatro.pop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.kuaida.distributor.R

/**
 * A notice at the top of the screen telling why a permission is asked, shown while it is asked.
 */
object PermissionNotifyPop {
    private var popup: PopupWindow? = null

    fun show(activity: Activity, type: PermissionNotifyType) {
        dismiss()
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_permission_notify, null)
        view.findViewById<TextView>(R.id.tvPermissionTitle).text = type.title
        view.findViewById<TextView>(R.id.tvPermissionContent).text = type.content
        popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Calling this with nothing shown does nothing; clearing popup drops the reference to the
     * activity's views.
     */
    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
