package com.evsatro.activity

import com.evsatro.base.BaseActivity

/** A screen of the rest of the program, kept as a plain target. */
class NotificationActivity : BaseActivity()
