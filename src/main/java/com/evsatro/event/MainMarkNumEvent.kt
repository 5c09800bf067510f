package com.evsatro.event

/**
 * Counts for the main screen's three tabs.
 */
class MainMarkNumEvent(
    var newOrderCount: String? = null,
    var waitOrderCount: String? = null,
    var sendOrderCount: String? = null
)
