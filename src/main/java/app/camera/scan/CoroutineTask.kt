package app.camera.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs one of the adapter's coroutine helpers inside the coroutine that calls it
internal suspend fun (suspend CoroutineScope.() -> Unit).execute() = coroutineScope(this)
