package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import dagger.hilt.android.EntryPointAccessors

//---------- from Activity ----------
/**
 * @param clazz Class 这是你的BindEntry
 * @return T 返回BindEntry实现
 */
fun <T> Activity.entryPointFromActivity(clazz: Class<T>): T = EntryPointAccessors.fromActivity(this, clazz)

//---------- from Context(Application) ----------
/**
 * @param clazz Class 这是你的BindEntry
 * @return T 返回BindEntry实现
 */
fun <T> Context.entryPointFromApplication(clazz: Class<T>): T = EntryPointAccessors.fromApplication(this, clazz)
