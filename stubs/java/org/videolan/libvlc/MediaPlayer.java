// Stand-in for libVLC (not served): no decoder or renderer. play() opens a TCP connection (2 s
// timeout) to the media URI's host and port (scheme default: rtsp 554, https 443, else 80): if it
// connects, the player reports Opening, Playing and PositionChanged (isPlaying true), else
// Opening and EncounteredError. Events arrive on the main thread.
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.IVLCVout;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After Playing comes one PositionChanged and never Buffering, TimeChanged or EndReached, and
 * isPlaying stays true after the probe socket closes until pause, stop or release; libVLC sends
 * PositionChanged again and again while media plays.
 */
public class MediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private EventListener listener;
    private Media media;
    private volatile boolean playing;

    public MediaPlayer(LibVLC libVLC) {}

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Opening = 0x102, Buffering = 0x103, Playing = 0x104, Paused = 0x105, Stopped = 0x106,
                EndReached = 0x109, EncounteredError = 0x10a, PositionChanged = 0x10c;
        public final int type;

        /**
         * Only the type is kept, while libVLC's events also carry values such as the new position
         * or the buffering percent.
         */
        Event(int type) { this.type = type; }
    }

    public void setEventListener(EventListener listener) { this.listener = listener; }
    public IVLCVout getVLCVout() { return vout; }
    public void setMedia(Media media) { this.media = media; }
    public Media getMedia() { return media; }
    public boolean isPlaying() { return playing; }

    private void report(int type) {
        main.post(() -> { if (listener != null) listener.onEvent(new Event(type)); });
    }

    public void play() {
        Uri uri = media.uri;
        report(Event.Opening);
        new Thread(() -> {
            int port = uri.getPort() != -1 ? uri.getPort() : "rtsp".equals(uri.getScheme()) ? 554 : "https".equals(uri.getScheme()) ? 443 : 80;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), 2000);
                playing = true;
                report(Event.Playing);
                report(Event.PositionChanged);
            } catch (Exception e) {
                report(Event.EncounteredError);
            }
        }).start();
    }

    public void pause() {
        playing = false;
        report(Event.Paused);
    }

    public void stop() {
        playing = false;
        report(Event.Stopped);
    }

    public void release() {
        playing = false;
        listener = null;
    }

    private final class Vout implements IVLCVout {
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

        public void setVideoSurface(SurfaceTexture surface) {}
        public void setWindowSize(int width, int height) {}
        public void addCallback(Callback callback) { callbacks.add(callback); }
        public void removeCallback(Callback callback) { callbacks.remove(callback); }
        public void attachViews() { for (Callback callback : callbacks) callback.onSurfacesCreated(this); }
        public void detachViews() { for (Callback callback : callbacks) callback.onSurfacesDestroyed(this); }
    }
}
