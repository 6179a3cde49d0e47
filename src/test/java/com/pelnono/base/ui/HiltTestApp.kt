package com.pelnono.base.ui

import android.app.Application
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy

/**
 * The bare base application (ChatApp cannot start in this branch yet) with the least of Hilt's
 * graph that an @AndroidEntryPoint screen asks for: its activity component is each of [injectors]
 * and injects nothing, and view models come from their own factories.
 */
abstract class HiltTestApp : CommonEditTextActivityTest.BaseTestApp(), GeneratedComponentManager<Any> {
    abstract val injectors: List<Class<*>>

    private fun component(vararg types: Class<*>, answer: (Any, String) -> Any?): Any =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneratedComponent::class.java, *types)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> "test component"
                else -> answer(self, method.name)
            }
        }

    private val factories = DefaultViewModelFactories.InternalFactoryFactory::class.java.declaredConstructors.single()
        .apply { isAccessible = true }

    private val activityComponent by lazy {
        val factory = factories.newInstance(this as Application, emptySet<String>(), null)
        component(ActivityComponent::class.java, DefaultViewModelFactories.ActivityEntryPoint::class.java, *injectors.toTypedArray()) { _, name ->
            if (name == "getHiltInternalFactoryFactory") factory else null
        }
    }

    private val singletonComponent by lazy {
        val activityBuilder: Any = component(ActivityComponentBuilder::class.java) { self, name -> if (name == "build") activityComponent else self }
        val retained = component(ActivityRetainedComponent::class.java, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java) { _, _ -> activityBuilder }
        val retainedBuilder = component(ActivityRetainedComponentBuilder::class.java) { _, _ -> retained }
        component(Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint")) { _, _ -> retainedBuilder }
    }

    override fun generatedComponent(): Any = singletonComponent
}
