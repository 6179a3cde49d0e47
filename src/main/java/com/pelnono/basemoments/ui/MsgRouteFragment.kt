package com.pelnono.basemoments.ui

import androidx.fragment.app.Fragment
import com.pelnono.basemoments.R

/** The moments home's messages page; no file of this version holds moment messages, so it shows the empty page. */
class MsgRouteFragment : Fragment(R.layout.moment_empty_view)
