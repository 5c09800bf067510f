/*
 * Builds a dialog to show after a permission refusal. Its positive button closes the dialog and
 * opens this app's details page in system settings, where the permission can be switched on.
 */
package com.evsatro.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionDetailGuide {
    /**
     * Explains that the permission called name was denied and offers the app's settings screen.
     */
    fun showGuide(name: String, activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("${name}权限未开启")
            .setMessage("该功能需要${name}权限，请在设置中开启后重试")
            .setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                // The package: URI, built from the activity's packageName, selects this app's own
                // details page.
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                )
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
