package com.evsatro.normalMode.activities

import com.evsatro.base.BaseActivity

/** A screen of the rest of the program, kept as a plain target. */
class DaoHangActivity : BaseActivity()
