/*
 * Handler on the given Looper; posted Runnables still run there, while sent messages reach an
 * empty switch.
 */
package app.camera.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler extends Handler {


    MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // No message types are handled
        switch (msg.what) {
        }
    }
}
