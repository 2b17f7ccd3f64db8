/*
 * Stateless one-argument function shared through INSTANCE that ListBackupFilesCallback attaches as
 * the success callback of each Drive file delete; it ignores the result and only writes a debug
 * log line.
 */
package app.talvavel;

import android.util.Log;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ClickLogAction extends Lambda implements Function1 {
    public static final ClickLogAction INSTANCE = new ClickLogAction();

    ClickLogAction() {

        super(1);
    }

    public Object invoke(Object arg) {
        this.logDeleted((Void)arg);
        return Unit.INSTANCE;
    }

    public final void logDeleted(Void result) {
        Log.d("BackupAndRestoreFragment", "onClick: Wokingdele");
    }
}
