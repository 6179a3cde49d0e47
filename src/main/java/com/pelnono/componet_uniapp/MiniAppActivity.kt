package com.pelnono.componet_uniapp

import com.pelnono.componet_uniapp.base.BaseMiniAppActivity

/** The page the workbench opens its mini apps in. */
class MiniAppActivity : BaseMiniAppActivity()
