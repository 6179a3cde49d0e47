/*
 * Takes a captured resident photo through an audit check and an upload, then saves the resident to
 * the server. launchPrepareResident or prepareResidentForUpload copies the resident into params of
 * its own in residentParams and calls uploadResidentImage. That method checks and uploads the
 * file. Its success callback writes the uploaded id into both the params and the resident, and
 * unless resultToDisplay is set it calls submitResident, which sends those params through
 * saveResident. Results reach the screen through successLiveData and errorLiveData, which both
 * carry the resident object itself, so a caller can tell which queued item finished.
 */
package com.pelnono.componet_doorban.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.extensions.submitMediaFileAudit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.IdentityHashMap
import com.yh.app_core.log.Logger
import com.pelnono.componet_doorban.repository.SchoolManagerApi

class MutiCameraQueueViewModel: BaseViewModel() {
    /**
     * Receives the resident once its save is confirmed, or right after the upload when
     * resultToDisplay is true.
     */
    val successLiveData = MutableLiveData<ResidentEntity>()
    val errorLiveData = MutableLiveData<ResidentEntity>()
    private val residentLiveData = MutableLiveData<ResidentEntity>()
    /**
     * Fallback params, used by saveResident and the upload callback when a resident has no entry
     * in residentParams.
     */
    val addParams = AddResidentParams()
    /**
     * When true, a finished upload only posts the resident to successLiveData and sends no save
     * request.
     */
    var resultToDisplay = false
    /**
     * Keyed by reference rather than by equals, so two residents with equal fields still get
     * separate params. It is synchronized because entries are written on the IO dispatcher and
     * read later from upload and request callbacks.
     */
    private val residentParams = Collections.synchronizedMap(IdentityHashMap<ResidentEntity, AddResidentParams>())
    /**
     * Copies the resident's fields into params of its own, which saveResident later sends, so a
     * resident prepared next does not overwrite them.
     */
    suspend fun prepareResidentForUpload(curResidentEntity: ResidentEntity, sourcePath: String) {
        withContext(Dispatchers.IO) {
            val addParams = AddResidentParams().also { residentParams[curResidentEntity] = it }
            addParams.apply {
                id = curResidentEntity.id
                ownerAvatar = curResidentEntity.ownerAvatar
                ownerName = curResidentEntity.ownerName
                ownerPhone = curResidentEntity.ownerPhone
                ownerIDCardFront = curResidentEntity.ownerIDCardFront
                ownerIDCardBack = curResidentEntity.ownerIDCardBack
                houseCardFront = curResidentEntity.houseCardFront
                houseCardBack = curResidentEntity.houseCardBack
                residentType = curResidentEntity.residentType
                email = curResidentEntity.email
                address = curResidentEntity.address
            }
            curResidentEntity.picShootStatus = 2
            // houseNumId is set before the upload starts, so it is already in the params when a
            // save reads them.
            addParams.houseNumId = curResidentEntity.houseNumId
            curResidentEntity.sourcePath = sourcePath
            // Runs inside the IO context, so the audit check and the start of the upload happen
            // off the main thread.
            uploadResidentImage(curResidentEntity, sourcePath)
        }
    }
    fun launchPrepareResident(curResidentEntity: ResidentEntity, sourcePath: String) {
        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            prepareResidentForUpload(curResidentEntity, sourcePath)
        }
    }
    /**
     * The upload callback calls this, and it does nothing beyond calling saveResident.
     */
    fun submitResident(residentEntity: ResidentEntity) {
        saveResident(residentEntity)
    }



    fun saveResident(residentEntity: ResidentEntity) {
        // Residents of type 3 go through modifyOwner and all others through updateResident. Both
        // send the params prepared for this resident rather than residentEntity.
        val addParams = residentParams[residentEntity] ?: addParams
        if (residentEntity.residentType == 3) {
            // add hands the subscription to BaseViewModel.
            add(SchoolManagerApi
                .modifyOwner(addParams.body)
                .io_main()
                .subscribeBy({ b ->
                    if (b == true) {
                        // A false reply posts the resident to errorLiveData. A request error shows a
                        // toast and also posts it to errorLiveData.
                        successLiveData.value = residentEntity
                    } else {
                        errorLiveData.value = residentEntity
                    }
                }, { error ->
                    ToastUtils.error(error)
                    errorLiveData.value = residentEntity
                }))
        } else {
            add(SchoolManagerApi
                .updateResident(addParams.body)
                .io_main()
                .subscribeBy({ b ->
                    if (b == true) {
                        successLiveData.value = residentEntity
                    } else {
                        errorLiveData.value = residentEntity
                    }
                }, { error ->
                    ToastUtils.error(error)
                    errorLiveData.value = residentEntity
                }))
        }
    }
    fun uploadResidentImage(curResidentEntity: ResidentEntity, filePath: String) {
        val isImageFile = filePath.isImageType()
        val imageSafe = AuditQueueManager.instance.isAvatarSafe(filePath)
        // When the audit check rejects the file, the resident is posted to errorLiveData.
        if (!imageSafe) {
            // Uses postValue rather than value, because prepareResidentForUpload calls this method
            // from the IO dispatcher.
            errorLiveData.postValue(curResidentEntity)
            return
        }
        val file =
            FileForSystemUtils.instance.getFileEntityForPath(filePath)
        // file!! throws if no FileEntity can be built for the path.
        UploadFileManager.instance.checkFile(
            file!!,
            object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    // Looks up the params prepared for this same resident object, so each of
                    // several uploads that run at once fills in its own.
                    val addParams = residentParams[curResidentEntity] ?: addParams
                    addParams.ownerAvatar = result.id?.resolveLocalPath()
                    addParams.imageId = result.id
                    curResidentEntity.ownerAvatar = result.id?.resolveLocalPath()
                    curResidentEntity.imageId = result.id
                    if (resultToDisplay) {
                        successLiveData.value = curResidentEntity
                    } else {
                        // Saving from here means the request carries the image id that was just
                        // uploaded.
                        submitResident(curResidentEntity)
                    }
                }
                override fun onError(error: String?) {
                    Logger.log("sgl", error)
                    errorLiveData.value = curResidentEntity
                }
                override fun auditFile(file: FileEntity) {
                    super.auditFile(file)
                }
            }
        )
        // Submits the file for media audit right after checkFile is called, without waiting for
        // the upload callback.
        submitMediaFileAudit(file, 9)
    }
}
