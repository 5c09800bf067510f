/*
 * Contract for top-area styles: render with a work-status click lambda, then update the status,
 * the notification visibility and the insured state.
 */
package com.evsatro.normalMode.activities.main.styleview

interface IRenderStyleTop {
    fun renderView(workStatusClick:()->Unit)

    fun setWorkStatus(isWorking:Boolean)

    fun setNotifyShowStatus(visible:Int)
    fun refreshInsuredStatus()
}
