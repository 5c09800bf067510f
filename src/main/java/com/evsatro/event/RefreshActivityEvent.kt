package com.evsatro.event

/**
 * Asks the screen of class classType to reload its data; posted on the app's own EventBus.
 */
class RefreshActivityEvent(val classType: Class<*>)
