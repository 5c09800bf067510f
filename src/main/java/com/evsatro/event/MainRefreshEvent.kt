package com.evsatro.event

/**
 * Asks the main screen's lists to reload; posted on the app's own EventBus.
 */
class MainRefreshEvent
