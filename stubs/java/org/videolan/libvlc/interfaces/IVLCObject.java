// Stand-in for libVLC (not served): see MediaPlayer.java.
package org.videolan.libvlc.interfaces;

public interface IVLCObject {
    void release();
}
