package com.pelnono.imbase.ui.activity

import com.pelnono.base.extensions.init
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.base.extensions.ioToMain
import javax.inject.Inject

/**
 * A bare home page of another version: the chat list of the local database. Subclasses inject
 * through their own component; the app's home page (App.homePage) is the home tabs.
 */
abstract class BaseHomeActivity : Hilt_BaseHomeActivity<LayoutRecyclerviewBaseBinding>() {

    @Inject
    lateinit var adapter: MsgLogAdapter

    @Inject
    lateinit var nettyTcpClient: NettyTcpClient

    override fun getLayoutId(): Int = R.layout.layout_recyclerview_base

    override fun initView() {
        super.initView()
        b.baseRecyclerView.init(adapter)
        ioToMain({ ImDb.instance().msgListDao().getAll() }, { adapter.setDatas(it) })
    }
}
