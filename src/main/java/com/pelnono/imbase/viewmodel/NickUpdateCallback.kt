package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.model.param.GroupModifyNickParam

internal class NickUpdateCallback(val viewModel: GroupUpdateInfoViewModel, val param: GroupModifyNickParam) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // The result p1 is ignored. The UI step runs on the main thread after the IO write.
        roomIoMain(SetNoteNameDbTask(this), SetNoteNameUiUpdate(this))
    }
}
