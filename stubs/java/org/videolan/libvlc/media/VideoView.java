// Stand-in for libVLC (not served): see MediaPlayer.java.
package org.videolan.libvlc.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    public VideoView(Context context) { super(context); }
    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
