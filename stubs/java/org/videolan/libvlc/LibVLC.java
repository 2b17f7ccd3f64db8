// Stand-in for libVLC (not served): see MediaPlayer.java.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public LibVLC(Context context) {}
    public LibVLC(Context context, List<String> options) {}

    public void release() {}
}
