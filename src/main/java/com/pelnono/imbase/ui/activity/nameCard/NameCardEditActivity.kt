/*
 * Edits a name card's contact list, birthday and sex, saves it through NameCardViewModel and hands
 * the saved card back to the caller as the result. A card passed in as the "data" extra is edited;
 * without one, initView creates an empty NameCardModel, and whether it has an id decides between
 * modify and add on save. The contact list holds three negative-type header rows, and each real
 * contact sits right after its header. The picker, the sex dialog and results from request 20020
 * write into cardModel or the adapter list. The save button drops the headers, and the view model
 * observers return the card and finish.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.NameCardDetailAdapter
import com.pelnono.imbase.databinding.ActivityEditNamecardBinding
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.user.model.entity.UserContacts
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 编辑名片：联系方式、生日与性别
 */
class NameCardEditActivity : BaseBindActivity<ActivityEditNamecardBinding>() {

    /**
     * Card being edited; its id marks edit mode, and the pickers, dialog and save button all write
     * into it.
     */
    private var cardModel: NameCardModel? = null

    private lateinit var viewModel: NameCardViewModel

    /**
     * Read once when the activity is built; gives the header's avatar, nickname and number, and
     * the userId put on a newly added card.
     */
    private val userInfo = App.instance().getUserInfo

    private var adapter: NameCardDetailAdapter? = null

    var userAvatar: ImageView? = null

    var userName: TextView? = null

    var flexboxLayout: FlexboxLayout? = null

    private fun initAdapter() {
        // Rows typed -2, -3 and -1 act as section headers, and contacts are inserted after the
        // matching one. Save keeps only types >= 0, so these never reach the card.
        adapter = NameCardDetailAdapter(this).apply {

            val list = ArrayList<UserContacts>()

            list.add(UserContacts(-2))

            list.add(UserContacts(-3))

            list.add(UserContacts(-1))

            setData(list)
        }

        b.baseRecyclerView.let {
            it.init(adapter!!)

            // Existing contacts go under headers by type minus 3, so type 1 lands under -2, type 0
            // under -3 and type 2 under -1. Each is inserted right after its header, so contacts
            // of one type show in reverse of their stored order.
            if (isEdit() && cardModel?.userContacts != null) {
                cardModel?.userContacts?.forEach { model ->

                    addItem(model)

                }

            }

        }

    }

    /**
     * A new card has no id until the addedId observer sets it.
     */
    private fun isEdit() = cardModel?.id != null

    private fun setCardHead() {

        userAvatar?.loadAvatar(userInfo.avatar.toString())

        userName?.text = userInfo.nickName

        var list = ArrayList<LabelModel>()

        // 仅 HugouWork 平台显示副标题
        if (App.instance().platform== "HugouWork") {
            findViewById<TextView?>(R.id.item_sub_title)?.let {

                it.visible()

                it.text = preTitle
            }
        }

        getString(R.string.hg_number_format, userInfo.hgNumber).also {
            list.add(LabelModel(it))

            flexboxLayout?.insertViews(list)
        }

        findViewById<View?>(R.id.item_action_right)?.visible()

        findViewById<View?>(R.id.item_action_name)?.gone()

        findViewById<View?>(R.id.item_action_split)?.gone()

        if (isEdit()) {

            // Birthday is epoch milliseconds; null or 0 leaves the row unset.
            if ((cardModel?.birthday?:0L)>0L) {
                b.birthdayRow.setStyleText(SimpleDateFormat("yyyy/MM/dd").getFormatTime(cardModel?.birthday ?: 0L))
            }

            // Sex 1 shows male and any other non-negative value female, matching the dialog's 1
            // and 0; null or negative leaves the row unset.
            if ((cardModel?.sex?:-1)>=0) {
                b.sexRow.setStyleText(getString(if(1 == cardModel?.sex) R.string.male else R.string.female))
            }
        }

    }

    /**
     * Starts the picker at the last date picked on this screen; it begins at the current time, not
     * at the stored birthday.
     */
    var calendar = Calendar.getInstance()

    override fun bindEventListener() {

        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when(v.id) {
                    // The picker shows only year, month and day, and the chosen date is written to
                    // both cardModel and the row.
                    R.id.ll_birthday -> {
                        // 时间选择器

                        val pvTime = TimePickerBuilder(context,
                                OnTimeSelectListener { date, _ ->
                                    cardModel?.birthday = date.time
                                    b.birthdayRow.setStyleText(SimpleDateFormat("yyyy/MM/dd").getFormatTime(date.time))
                                    calendar.time = date
                                }).setTitleText(getString(R.string.operate))
                                .setDate(calendar)
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .build()

                        pvTime.show()
                    }
                    R.id.ll_sex -> {
                        context.also {
                            val list = ArrayList<BottomActionItemModel>()

                            list.add(BottomActionItemModel(it.getString(R.string.male), 1))
                            list.add(BottomActionItemModel(it.getString(R.string.female), 0))

                            // The dialog returns the value paired with the picked label, 1 for
                            // male and 0 for female.
                            val dialog = PopBottomActionDialog(it, this@NameCardEditActivity.getString(R.string.sex), list) { sex: Int ->
                                b.sexRow.setStyleText(getString(if(1 == sex) R.string.male else R.string.female))
                                cardModel?.sex = sex
                            }

                            dialog.showAtBottom(window.decorView)
                        }
                    }
                }
            }

        }, b.birthdayRow, b.sexRow)
    }

    override fun getData() {

        viewModel = ViewModelProviders.of(this).get(NameCardViewModel::class.java)

        // Fires once a new card is created: stores the returned id and the current user's id, then
        // returns the card as the result.
        viewModel.addedId.observe(this, Observer {
            cardModel?.id = it
            cardModel?.userId = userInfo.id

            Intent().apply {
                putExtra("data", cardModel)
            }.also {
                setResult(Activity.RESULT_OK, it)

                finish()
            }

        })

        // After an edit the card already has its id, so it is returned as it is.
        viewModel.modifyResult.observe(this, Observer {

            Intent().apply {
                putExtra("data", cardModel)
            }.also {
                setResult(Activity.RESULT_OK, it)

                finish()
            }

        })

    }

    override fun getIntentData() {
        // Absent when creating, in which case initView supplies an empty model.
        cardModel = intent.getParcelableExtra("data")
    }

    override fun getLayoutId() = R.layout.activity_edit_namecard

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.btn_save, true)

        bottomToolBar?.setBtnActionListener {
            // The adapter list still holds the header rows; filtering to type >= 0 leaves only
            // real contacts, which replace the card's list.
            adapter?.list?.let { list ->
                cardModel?.userContacts = list.filterTo(ArrayList<UserContacts>()) { it.type >= 0 }
            }

            if (isEdit()) {
                viewModel.modifyNameCard(cardModel)
            } else {
                viewModel.addNameCard(cardModel)
            }
        }

    }

    override fun initView() {
        super.initView()

        // 个人信息绑定
        setHeadTitle(getString(R.string.business_card_info))

        if (null == cardModel) {
            cardModel = NameCardModel()
        }

        userAvatar = findViewById(R.id.item_avatar)

        userName = findViewById(R.id.item_title)

        flexboxLayout = findViewById(R.id.item_flex_layout)

        setCardHead()

        initAdapter()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // A from_where above 0 is the index of an existing row to replace in place. 0 or a
            // missing extra means a new contact, which is never ambiguous because index 0 always
            // holds the -2 header.
            Activity.RESULT_OK == resultCode && 20020 == requestCode -> {
                data?.getParcelableExtra<UserContacts>("data")?.also { model ->
                    val from = data.getIntExtra("from_where",0)
                    if (from > 0) {
                        adapter?.list?.set(from, model)
                        adapter?.notifyItemChanged(from)
                    } else {
                        addItem(model, true)
                    }
                }
            }
        }

    }

    /**
     * Scans for the first matching row, inserts after it and stops. If no row matches, nothing is
     * inserted but the adapter is still refreshed. With no adapter the insert goes into a
     * throwaway list. In add mode the model must carry its header's type, e.g. -1, which becomes
     * 2.
     */
    private fun addItem(model: UserContacts, isAdd: Boolean = false) {
        (adapter?.list ?: ArrayList<UserContacts>()).also {

            val size = it.size

            var i = 0

            while(i < size) {

                val item = it[i]

                if (isAdd) {
                    if (item.type == model.type) {
                        // A newly added contact arrives carrying the type of the header it was
                        // added under. The header type plus 3 gives its contact type.
                        model.type = item.type + 3
                        it.add(i+1,model)
                        break
                    }
                } else {
                    if (item.type+3 == model.type) {
                        it.add(i+1,model)
                        break
                    }
                }

                i++
            }

        }

        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after finish, so the success message shows over whatever screen comes next; addedId
        // being set means a create succeeded.
        if (null != viewModel.addedId.value) {
            SnackBarUtils.showSnackBarRes2(R.string.success_add)
        }

        if (true== viewModel.modifyResult.value) {
            SnackBarUtils.showSnackBarRes2(R.string.success_edit)
        }

    }

    companion object {

        /**
         * Request code the caller's onActivityResult matches to read the returned card.
         */
        const val REQUESTCODE = 11256

        /**
         * 编辑，创建
         */
        fun startActivity(context: Activity, model: NameCardModel? = null) {

            Intent(context, NameCardEditActivity::class.java).apply {

                // With no model the "data" extra is left out, so the screen opens in create mode.
                if (null != model) {
                    putExtra("data", model)
                }

            }.also {
                context.startActivityForResult(it, REQUESTCODE)
            }

        }

    }

}
