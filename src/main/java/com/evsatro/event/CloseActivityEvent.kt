package com.evsatro.event

/**
 * Asks the screen of class classType to close; posted on the app's own EventBus.
 */
class CloseActivityEvent(val classType: Class<*>)
