// Stand-in for AndroidX's lifecycleScope (LifecycleOwnerKt): the activity's scope on the main thread, cancelled when it is destroyed.
@file:JvmName("LifecycleOwnerKt")

package androidx.lifecycle

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val ComponentActivity.lifecycleScope: CoroutineScope
    get() = coroutineScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { coroutineScope = it }
