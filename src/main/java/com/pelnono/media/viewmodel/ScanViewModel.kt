/*
 * Declares a view model with no members beyond what BaseViewModel provides.
 */
package com.pelnono.media.viewmodel

import com.pelnono.base.viewmodel.BaseViewModel

class ScanViewModel : BaseViewModel()
