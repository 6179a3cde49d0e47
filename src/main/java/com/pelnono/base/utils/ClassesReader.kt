package com.pelnono.base.utils

import android.content.Context
import dalvik.system.DexFile
import java.io.File
import java.net.JarURLConnection

/** Lists the classes of one package of the app's own code. */
object ClassesReader {
    /**
     * The classes directly in [packageName] (nested ones included) that the app's class loader can
     * load: read from the app's dex file, or, where the code runs from a class path (a JVM host),
     * from its folders and jars. A class that does not load is left out.
     */
    @JvmStatic
    fun reader(packageName: String, context: Context): List<Class<*>> {
        val loader = context.classLoader
        val names = LinkedHashSet<String>()
        val path = packageName.replace('.', '/')
        try {
            val dex = DexFile(context.packageCodePath)
            try {
                dex.entries().toList()
                    .filterTo(names) { it.substringBeforeLast('.') == packageName }
            } finally {
                dex.close()
            }
        } catch (e: Exception) {
            // no dex file here
        }
        for (url in loader.getResources(path)) {
            val entries = when (url.protocol) {
                "file" -> File(url.toURI()).list()?.toList() ?: emptyList()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$path/") }.map { it.removePrefix("$path/") }
                else -> emptyList()
            }
            entries.filter { it.endsWith(".class") && !it.contains('/') }
                .mapTo(names) { "$packageName." + it.removeSuffix(".class") }
        }
        return names.mapNotNull {
            try {
                Class.forName(it, false, loader)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
