package com.evsatro.activity.insurance

import com.evsatro.base.BaseActivity

/** A screen of the rest of the program, kept as a plain target. */
class InsuranceIntroductionActivity : BaseActivity()
