/*
 * Hides the card's selected button, re-enables swipe refresh through the listener and rebinds the
 * list. It never switches dispatcher, so it must run on Main.
 */
package app.camera.scan

import android.view.View

import kotlinx.coroutines.CoroutineScope

class EnableRefreshCoroutine(
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder,
    private val adapter: ShowHomeCamerasAdapter
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.selectedButton.visibility = View.GONE
        adapter.onItemSelectedListener.enableSwipeRefresh()
        adapter.notifyDataSetChanged()
    }
}
