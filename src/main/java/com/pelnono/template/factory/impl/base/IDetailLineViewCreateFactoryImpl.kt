/*
 * Builds a row view model by handing the parameter map to one of four creators, picked by the
 * integer model, and then fills in its title and payload from the same map.
 */
package com.pelnono.template.factory.impl.base

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import creator.DetailLineCreatorType0
import creator.DetailLineCreatorType1
import creator.DetailLineCreatorType2
import creator.DetailLineCreatorType3

class IDetailLineViewCreateFactoryImpl {

    fun createViewModel(
        model: Int,
        param: Map<String, Any?>
    ): ItemCommonDetailViewModel {
        val itemViewModel = when (model) {
            0 -> DetailLineCreatorType0().create(param)
            1 -> DetailLineCreatorType1().create(param)
            2 -> DetailLineCreatorType2().create(param)
            3 -> DetailLineCreatorType3().create(param)
            else -> return ItemCommonDetailViewModel()
        }
        // The "id" entry wins over "title". With only "title" to "Chat", the title becomes "Chat".
        itemViewModel.title.set((param["id"] ?: param["title"].toString()) as String)
        (param["extra"])?.run { itemViewModel.payload = this }
        return itemViewModel
    }

    companion object

}
