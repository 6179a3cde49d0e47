package com.pelnono.imbase.ui.activity

import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

/** A bound screen whose subclass reads its layout's binding as its own type (it casts b). */
abstract class BaseMobActivity : BaseBindActivity<ViewDataBinding>()
