/*
 * Compresses the bitmap to JPEG at quality 100 into an in-memory stream and passes the resulting
 * bytes to the adapter's keepImageBytes.
 */
package app.camera.scan

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope

class SaveBitmapCoroutine(
    private val bitmap: Bitmap,
    private val adapter: ShowHomeCamerasAdapter
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        adapter.keepImageBytes(stream.toByteArray())
    }
}
