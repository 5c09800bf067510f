package com.evsatro.model

/**
 * One line of the main screen's waiting-order notice.
 */
class MainHint(var title: String? = null, var content: String? = null)
