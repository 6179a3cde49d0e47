package com.pelnono.imbase.ui.activity

import com.pelnono.base.ui.BaseActivity

/**
 * A screen that shows one list: the subclass gives its layout (activity_common_list_base, with
 * baseRecyclerView and baseEmptyView) and looks its views up.
 */
abstract class BaseCommonListActivity : BaseActivity()
