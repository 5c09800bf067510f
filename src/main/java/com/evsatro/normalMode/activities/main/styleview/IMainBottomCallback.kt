/*
 * Callback through which a bottom-area renderer reports a scan click.
 */
package com.evsatro.normalMode.activities.main.styleview

interface IMainBottomCallback {
    fun onScanClick()
}
