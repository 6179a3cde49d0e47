/*
 * Builds user search results as SearchModel rows and publishes them through LiveData for a search
 * screen. Local relations are read from the Room database through roomIoMain, which takes a
 * database block and then a result block. Server lookups go through UserApi2 with io_main and
 * subscribeBy. searchByMobile is the main path: it starts a local load, chosen by isSearchFriend,
 * then sorts the server response by existence, splits it with classifyAccounts and posts the
 * merged list to accountsList. setIsSearchFriend has to be called before searchByMobile for the
 * flag to change that path.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.relation.UserCache

open class SearchBaseViewModel : BaseViewModel() {

    //这个参数主要用于区分是直接搜索用户，还是添加好友页面里面的搜索用户  (默认直接搜索用户)
    private var isSearchFriend = false

    /**
     * Written by searchByMobile, on both success and error, and by loadAllRelationships.
     */
    val accountsList = MutableLiveData<ArrayList<SearchModel>>()

    val contactsList = MutableLiveData<ArrayList<SearchModel>>()

    val userLiveData = MutableLiveData<GetUserByKey>()

    /**
     * These labels go into SearchModel.nameCode: interactionName marks registered or related
     * users, and phoneRecordName marks plain address-book entries.
     */
    var interactionName = "互勾动态"
    var phoneRecordName = "手机通讯录"


    /**
     * 获取好友和粉丝关系
     *
     */
    fun loadAllRelationships() {
        val list = arrayListOf<SearchModel>()

        roomIoMain({
            // The !! throws if the DAO returns null; an empty result leaves list empty, so an
            // empty list is posted.
            var data = UserRelationDb.instance().userRelation().getAllRelationShips()!!
            if (data.isNotEmpty()) {
                for (i in data.indices) {
                    val searchModel = SearchModel()
                    searchModel.exist = true
                    searchModel.type = 2
                    searchModel.nickName = data[i].nickName.orEmpty()
                    searchModel.name = data[i].nickName.orEmpty()
                    searchModel.userId = data[i].friendId
                    searchModel.avatar = data[i].avatar
                    searchModel.nameCode = interactionName
                    list.add(searchModel)
                }
            }
        }, {
            // The result block runs after the database block, so list is fully filled by this
            // point.
            accountsList.value = list
        })
    }

    /**
     * Compares each relation row's id with the account's user id; userInfo must be non-null, which
     * classifyAccounts checks before it reaches shouldInclude.
     */
    private fun isInRelations(
        account: AddressBooksAccount,
        list: ArrayList<UserRelationshipTable>
    ): Boolean {
        list.forEach {
            if (it.id == account.userInfo!!.id) {
                return true
            }
        }
        return false
    }

    fun setIsSearchFriend(isSearchFriend: Boolean) {
        this.isSearchFriend = isSearchFriend
    }


    fun searchByMobile(checkAccountParam: CheckAccountParam) {

        // The local load and the network callback both fill this same instance. loadContacts
        // inserts at index 0, so local rows stay ahead of server rows; userIds (below) records ids
        // already shown, so the server results can skip them.
        val addList = arrayListOf<SearchModel>()

        val relationList = arrayListOf<UserRelationshipTable>()

        //用于缓存搜索出来的id
        val userIds = hashSetOf<Long>()

        // When false, local friends and fans are added and their ids recorded; when true, only the
        // relation rows are loaded, so that shouldInclude can filter out existing friends.
        if (!isSearchFriend) {
            //加载本地好友和粉丝
            loadContacts(addList, userIds)

        } else {
            //加载所有已关联的用户
            loadAllRelations(relationList)

        }



        // On error, whatever the local load has already put into addList is still posted.
        add(UserApi2.getUsersByMobiles(segment, App.instance().getUserInfo.key, checkAccountParam.getBody())
            .io_main()
            .subscribeBy({ data ->
                //按列表数据是否存在进行排序
                sortByExist(data)
                //本地联系人
                val contactsList = arrayListOf<SearchModel>()
                //手机通讯录联系人
                val accountsList = arrayListOf<SearchModel>()
                //按用户数据重新封装成本地类
                synchronized(userIds) { classifyAccounts(data, userIds, contactsList, accountsList,relationList) }
                //全部数据
                addList.addAll(contactsList)
                // Matched registered users come before plain address-book entries.
                addList.addAll(accountsList)
                this.accountsList.value = addList
            }, {
                this.accountsList.value = addList
            }, true))
    }


    /**
     * 按列表数据是否存在进行排序
     * @param list 服务器返回的结果
     */
    fun sortByExist(list: ArrayList<AddressBooksAccount>) {

        // MutableList.sortWith is a stable sort, so existing accounts move first and each group
        // keeps its input order; for example [A(false), B(true), C(false), D(true)] becomes [B, D,
        // A, C].
        list.sortWith(Comparator { o1, o2 ->
            var o1Exist = o1.isExist
            val o2Exist = o2.isExist
            return@Comparator if (o1Exist xor o2Exist) {
                if (o1Exist) {
                    -1
                } else {
                    1
                }
            } else {
                0
            }
        })
    }


    /**
     * For each account: if it exists, has userInfo and its id is new to userIds, it goes to array
     * when shouldInclude passes and is dropped when it fails. Repeated ids, missing userInfo and
     * non-existing accounts all go to accountsList as address-book entries. This method is open so
     * that subclasses can change the rule.
     */
    open fun classifyAccounts(
        list: ArrayList<AddressBooksAccount>?,
        userIds: HashSet<Long>,
        array: ArrayList<SearchModel>,
        accountsList: ArrayList<SearchModel>,
        relationship: ArrayList<UserRelationshipTable>
    ) {
        list!!.forEach {
            val model = SearchModel()
            model.exist = it.isExist
            model.type = 2
            model.mobile = it.mobile.orEmpty()
            model.nickName = it.name.orEmpty()
            model.name = it.name.orEmpty()
            model.userInfo = it.userInfo
            if (it.isExist && it.userInfo != null) {
                // userIds.add returns false when loadContacts or an earlier account already
                // recorded the id, which sends the repeat to accountsList.
                if (it.userInfo!!.id.let { userId ->
                        //判断数据集合中有没有这个用户对象
                        userIds.add(userId)
                    }) {
                    //如果是搜索朋友的话要判断是否已经添加过好友
                    if (shouldInclude(it, relationship)) {
                        model.userId = it.userInfo!!.id
                        // The !! on avatar and nickName throws if the server omits them for an
                        // existing user.
                        model.avatar = it.userInfo!!.avatar!!
                        model.nickName = it.userInfo!!.nickName!!
                        model.name = it.userInfo!!.nickName!!
                        model.nameCode = interactionName
                        array.add(model)
                    }
                } else {
                    model.nameCode = phoneRecordName
                    accountsList.add(model)
                }
            } else {
                model.nameCode = phoneRecordName
                accountsList.add(model)
            }
        }
    }

    /**
     * Filters only when isSearchFriend is true, using the relationship rows gathered by
     * loadAllRelations.
     */
    private fun shouldInclude(
        account: AddressBooksAccount,
        list: ArrayList<UserRelationshipTable>
    ): Boolean {

        //直接搜索用户时不做过滤
        if (!isSearchFriend) {
            return true
        }
        //判断通讯录中的人是否已经是好友
        return !isInRelations(account, list)
    }

    /**
     * 加载联系人(好友和粉丝)
     *
     */
    fun loadContacts(addList: ArrayList<SearchModel>, userIds: HashSet<Long>) {
        //用于存放好友和和粉丝用户
        val array = arrayListOf<SearchModel>()

        // Friends are processed before fans, so a user who is both appears once and is marked as a
        // friend.
        roomIoMain({
            // 1.好友
            val friends = UserRelationDb.instance().userRelation().queryFriends()

            // 2.粉丝
            val fans = UserRelationDb.instance().otherRelation().getFans()

            // 3.联系人

            synchronized(userIds) {
            friends.forEach { table ->
                //过滤掉添加过的好友
                table.id.apply {
                    if (userIds.add(this)) {
                        addRelationModel(table, array, true)
                    }
                }

            }

            fans.forEach { table ->
                //过滤掉添加过的好友
                table.id.apply {
                    if (userIds.add(this)) {
                        addRelationModel(table, array, false)
                    }
                }
            }
            }
        }, {
            // Prepends the local rows. The re-post happens only when accountsList already holds
            // this same instance, which means the network result was posted first.
            addList.addAll(0, array)
            if (accountsList.value === addList) accountsList.value = addList
        })
    }


    /**
     * Fills the caller's list in the result block instead of returning it.
     */
    fun loadAllRelations(list: ArrayList<UserRelationshipTable>) {
        roomIoMain({
            UserRelationDb.instance().userRelation().getAllRelationShips()!!
        }, {
            list.addAll(it)
        })
    }





    /**
     * 把表转换成实体
     */
    private fun addRelationModel(
        table: BaseUserRelation,
        list: ArrayList<SearchModel>,
        isFriend: Boolean
    ) {
        val model = SearchModel()
        model.userId = table.id
        model.nameCode = interactionName
        model.exist = true

        model.friend = isFriend

        // name and avatar are filled in by the UserCache callback; null user data gives an empty
        // name and a null avatar.
        UserCache.instance.observeUser(table.id) { it ->
            model.name = it?.NickName.orEmpty()
            model.avatar = it?.Avatar
        }
        list.add(model)
    }


    /**
     * Looks up a single user by key. A response without userInfo posts an empty contactsList, and
     * the raw response goes to userLiveData in either case; errors only show a snackbar.
     */
    fun searchByKey(key: String) {
        val list = arrayListOf<SearchModel>()
        add(UserApi2.getUserByKey(segment, App.instance().getUserInfo.key, key)
            .io_main().subscribeBy({
                val info = it?.userInfo
                if (info != null) {
                    val model = SearchModel()
                    model.userId = info.id
                    model.name = info.nickName!!
                    model.nickName = info.nickName!!
                    model.avatar = info.avatar!!
                    model.exist = true
                    model.type = 2
                    model.nameCode = interactionName
                    list.add(model)
                }
                contactsList.value = list
                userLiveData.value = it
            }, {
                SnackBarUtils.showSnackBar(it)
            }))
    }

}
