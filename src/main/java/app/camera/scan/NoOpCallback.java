/*
 * Confirm listener whose onConfirmed does nothing, so confirming has no effect.
 */
package app.camera.scan;

import app.main.ConfirmDialogs;

public final class NoOpCallback implements ConfirmDialogs.ConfirmListener {


    NoOpCallback() {
    }


    @Override
    public void onConfirmed() {

    }
}
