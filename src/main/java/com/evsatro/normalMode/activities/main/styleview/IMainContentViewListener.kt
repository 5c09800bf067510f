/*
 * Listener through which a content-area renderer reports an exception-notification click.
 */
package com.evsatro.normalMode.activities.main.styleview

interface IMainContentViewListener {
    fun onExceptionNotifyClick()
}
