/*
 * Adds, modifies and deletes the current user's education entries through UserApi2, and fetches a
 * school list through ImApiServiceImpl. Every method follows one pattern: it builds the request
 * with the user's key, chains io_main, subscribes, and hands the subscription to add. Each
 * operation publishes its successful result to its own LiveData field. Non-empty failure messages
 * are shown in a snackbar, and the field keeps its previous value.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.model.entity.SchoolListEntity
import com.pelnono.imbase.model.param.AddUserEducation
import com.pelnono.imbase.model.param.GetSchoolParam
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.UserEducationsEntity

class PersonalSchoolViewModel : BaseViewModel() {
    val deleteEducationResult = MutableLiveData<String>()
    val modifyEducationResult = MutableLiveData<UserEducationsEntity>()
    val addEducationResult = MutableLiveData<UserEducationsEntity>()
    val registerResult = MutableLiveData<Any>()
    val schoolListResult = MutableLiveData<SchoolListEntity>()

    /**
     * 删除学校
     */
    fun deleteUserEducation(id: Long) {
        // Delete identifies the entry by id alone and receives a String result, not an entity.
        val doDataTask = UserApi2
                .deleteUserEducation(segment, App.instance.getUserInfo.key, id)
                .io_main()

        add(doDataTask.subscribeBy({
            deleteEducationResult.value = it
        }, {
            if (it.isNotEmpty()) {
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }

    /**
     * 修改学校
     */
    fun modifyUserEducation(education: AddUserEducation) {
        // Modify and add send the same AddUserEducation type through getBody. Only the endpoint
        // differs, and each result goes to its own field.
        val doDataTask = UserApi2
            .modifyUserEducation(segment, App.instance.getUserInfo.key, education.getBody())
            .io_main()

        add(doDataTask.subscribeBy({
            modifyEducationResult.value = it
        }, {
            if (it.isNotEmpty()) {
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }


    /**
     * 添加学校
     */
    fun addUserEducation(education: AddUserEducation) {
        val doDataTask = UserApi2
                .addUserEducation(segment, App.instance.getUserInfo.key, education.getBody())
                .io_main()

        add(doDataTask.subscribeBy({
            addEducationResult.value = it
        }, {
            if (it.isNotEmpty()) {
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }


    /**
     * 获取学校列表
     */
    fun getSchoolList(schoolParam: GetSchoolParam) {
        // The school list comes from ImApiServiceImpl rather than UserApi2 and takes no segment,
        // only the key and the serialized GetSchoolParam.
        val doDataTask = ImApiServiceImpl
                .getSchoolList(App.instance.getUserInfo.key, schoolParam.getBody())
                .io_main()

        // Each response replaces the whole previous value of schoolListResult, so observers
        // receive only the latest list.
        add(doDataTask.subscribeBy({
            schoolListResult.value = it
        }, {
            if (it.isNotEmpty()) {
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))

    }
}
