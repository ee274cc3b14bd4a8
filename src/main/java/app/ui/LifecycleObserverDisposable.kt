/*
 * Cleanup result for a Compose disposable effect, detaching the lifecycle observer and then
 * destroying the camera preview when disposed.
 */
package app.ui

class LifecycleObserverDisposable(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val observer: androidx.lifecycle.LifecycleObserver,
    private val preview: QrCameraPreview,
) : androidx.compose.runtime.DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        preview.destroy()
    }
}
