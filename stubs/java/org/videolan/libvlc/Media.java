// Stand-in for libVLC (not served): see MediaPlayer.java.
// Decoder options mean nothing to the stand-in and are not kept.
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IVLCObject;

public class Media implements IVLCObject {
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) { this.uri = uri; }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {}
    public void addOption(String option) {}
    public void release() {}
}
