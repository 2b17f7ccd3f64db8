// Stand-in for libVLC (not served): see MediaPlayer.java.
// The stand-in draws nothing: the surface and window size are taken and left unused; attachViews
// and detachViews tell the callbacks that the surfaces were created / destroyed.
package org.videolan.libvlc.interfaces;

import android.graphics.SurfaceTexture;

public interface IVLCVout {
    void setVideoSurface(SurfaceTexture surface);
    void setWindowSize(int width, int height);
    void addCallback(Callback callback);
    void removeCallback(Callback callback);
    void attachViews();
    void detachViews();

    interface Callback {
        void onSurfacesCreated(IVLCVout vout);
        void onSurfacesDestroyed(IVLCVout vout);
    }
}
