/*
 * Abstract base that makes ConfigClickLisener implementations Serializable, so instances can be
 * stored in serialized form.
 */
package com.pelnono.base.listener.template

import java.io.Serializable

abstract class ConfigClickLisenerImpl<T> : ConfigClickLisener<T>, Serializable
