/*
 * Contract each bottom-area style implements: wire a click callback, then toggle work status, the
 * scan and chat views, and the unread count.
 */
package com.evsatro.normalMode.activities.main.styleview

interface IRenderStyleBottom {

    fun setWorkStatus(isWorking:Boolean)

    fun renderView(callback: IMainBottomCallback)

    fun setScanViewVisible(visible:Int)


    fun setChatViewVisible(visible:Int)

    fun setChatUnReadMessageCount(count:String)
}
