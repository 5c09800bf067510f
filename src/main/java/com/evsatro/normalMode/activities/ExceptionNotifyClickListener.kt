/*
 * Implements IMainContentViewListener with an exception-notice click callback that does nothing.
 */
package com.evsatro.normalMode.activities

import com.evsatro.normalMode.activities.main.styleview.IMainContentViewListener

/**
 * 温馨提示布局点击监听
 */
class ExceptionNotifyClickListener : IMainContentViewListener {
    /**
     * Returns at once, so the notice click triggers no action here.
     */
    override fun onExceptionNotifyClick() {
    }
}
