/*
 * Applies a downloaded restore file once the download task succeeds. It ignores its File argument
 * and reads restoreFile from the activity cache directory line by line as key-colon-value text. It
 * stores the camera list in Prefs and the restore flag, username and password on the fragment,
 * then deletes the file. Next it either starts the login through
 * BackupRestoreFragment.loginToSmpFor when the fragment is restoring, or sets the progress bar's
 * visibility and shows the completion dialog with the restore summary. Any failure, including a
 * missing file or bad Base64, is rethrown unchecked to the caller of invoke.
 */
package app.talvavel;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.BackupAndRestoreBinding;

import com.pixplicity.easyprefs.library.Prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ip_camera_monitor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.functions.Function1;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.Unit;

final class RestoreFilesCallback extends Lambda implements Function1 {
    final BackupRestoreFragment fragment;

    RestoreFilesCallback(BackupRestoreFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public Object invoke(Object arg) {
        this.readRestoreFile((File)arg);
        return Unit.INSTANCE;
    }

    public final void readRestoreFile(File downloaded) {
        try {
            Log.d("BackupAndRestoreFragment", "restore: in onSucceess");
            // The path is fixed; a missing file makes FileInputStream throw FileNotFoundException,
            // which leaves through rethrowUnchecked.
            File restoreFile = new File(this.fragment.requireActivity().getCacheDir() + "/restoreFile");
            Charset charset = Charsets.UTF_8;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(restoreFile), charset), 8192);
            BackupRestoreFragment target = this.fragment;
            try {
                // Lines matching none of the prefixes below are skipped, and matching lines are
                // applied in file order.
                Iterator lines = TextStreamsKt.readLines(reader).iterator();

                while(lines.hasNext()) {
                    String line = (String)lines.next();
                    int nonEmpty = 0;
                    String afterColon;
                    String value;
                    if (StringsKt.startsWith(line, "smpCameras:", false)) {
                        // The value is everything after the first colon, trimmed: "smpCameras: a,b
                        // " gives "a,b".
                        afterColon = line.substring(StringsKt.indexOf(line, ":", 0, false) + 1);
                        Intrinsics.checkNotNullExpressionValue(afterColon, "this as java.lang.String).substring(startIndex)");
                        value = StringsKt.trim(afterColon).toString();
                        if (value.length() > 0) {
                            nonEmpty = 1;
                        }

                        // A blank value is not stored, so Prefs.putString is not called for an
                        // empty smpCameras line.
                        if (nonEmpty != 0 && !Intrinsics.areEqual(value, "")) {
                            Prefs.putString("shared_data_all_connected_cameras ", value);
                        }
                    } else if (StringsKt.startsWith(line, "isConnectedToSMP:", false)) {
                        target.setRestoring(StringsKt.endsWith(line, "true", false));
                    } else if (StringsKt.startsWith(line, "smpId:", false)) {
                        afterColon = line.substring(StringsKt.indexOf(line, ":", 0, false) + 1);
                        Intrinsics.checkNotNullExpressionValue(afterColon, "this as java.lang.String).substring(startIndex)");
                        value = StringsKt.trim(afterColon).toString();
                        if (value.length() > 0) {
                            nonEmpty = 1;
                        }

                        if (nonEmpty != 0 && !Intrinsics.areEqual(value, "")) {
                            // java.util.Base64's basic decoder throws IllegalArgumentException on
                            // malformed input, which aborts the whole restore through the handlers
                            // below; the decoded bytes are read as UTF-8.
                            byte[] decodedId = Base64.getDecoder().decode(value);
                            Intrinsics.checkNotNullExpressionValue(decodedId, "getDecoder().decode(id)");
                            target.setSmpUsername(new String(decodedId, Charsets.UTF_8));
                        }
                    } else if (StringsKt.startsWith(line, "smpPass:", false)) {
                        afterColon = line.substring(StringsKt.indexOf(line, ":", 0, false) + 1);
                        Intrinsics.checkNotNullExpressionValue(afterColon, "this as java.lang.String).substring(startIndex)");
                        value = StringsKt.trim(afterColon).toString();
                        if (value.length() > 0) {
                            nonEmpty = 1;
                        }

                        if (nonEmpty != 0 && !Intrinsics.areEqual(value, "")) {
                            byte[] decodedPass = Base64.getDecoder().decode(value);
                            Intrinsics.checkNotNullExpressionValue(decodedPass, "getDecoder().decode(pass)");
                            target.setSmpPassword(new String(decodedPass, Charsets.UTF_8));
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, e);
                }
            }
            CloseableKt.closeFinally(reader, null);

            // The file is deleted only after a successful read; after a failure it stays in the
            // cache.
            restoreFile.delete();
            if (this.fragment.isRestoring()) {
                BackupRestoreFragment.loginToSmpFor(this.fragment);
            } else {
                BackupAndRestoreBinding binding = BackupRestoreFragment.getBindingFor(this.fragment);
                // A null binding goes to throwUninitializedPropertyAccessException before any view
                // is touched.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.progressBar.setVisibility(View.GONE);
                String title = this.fragment.requireActivity().getString(R.string.restore_completed);
                Intrinsics.checkNotNullExpressionValue(title, "requireActivity().getStr…string.restore_completed)");
                String fileName = BackupRestoreFragment.Companion.getRestoreSourceName();
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                BackupRestoreFragment.showCompleteDialogFor(this.fragment, title, fileName, activity);
            }
        } catch (Throwable thrown) {
            // Throwables from any step, checked or not, leave invoke unchanged; none is reported
            // to the user here.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, and the RuntimeException return
        // type only lets the caller write throw; nothing is ever returned.
        throw (T) thrown;
    }
}
