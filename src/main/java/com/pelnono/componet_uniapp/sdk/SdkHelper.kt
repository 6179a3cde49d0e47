package com.pelnono.componet_uniapp.sdk

/** The workbench's bridge to the mini-program SDK. */
class SdkHelper
