package com.pelnono.base.extensions

import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val sharedExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

/** The app's shared background pool, for the IM socket's packet work. */
fun executorService(): ExecutorService = sharedExecutor

/** The throwable's stack trace as text, for the log. */
fun genraStackTraceStr(e: Throwable): String = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()
