package com.fenreno.timetable

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, starting the app the way Android does: the content providers of the manifest (androidx.startup's,
 * which initializes WorkManager, and Firebase's) are installed before Application.onCreate. Robolectric leaves
 * that step out unless its test environment is told to take it. WorkManager and androidx.startup keep their instances in
 * static fields, which outlive a test in the sandbox: they are cleared, so that each test's app initializes its own.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = sandbox.javaClass.getMethod("getTestEnvironment").invoke(sandbox)
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        mapOf("androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"), "androidx.startup.AppInitializer" to listOf("sInstance"))
            .forEach { (name, fields) ->
                val type = sandbox.robolectricClassLoader.loadClass(name)
                fields.forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
            }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
