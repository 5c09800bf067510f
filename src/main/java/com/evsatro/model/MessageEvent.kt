package com.evsatro.model

/**
 * Posted on greenrobot's EventBus; action names what happened, data carries an optional value.
 */
class MessageEvent(@JvmField val action: String, @JvmField val data: String? = null)
