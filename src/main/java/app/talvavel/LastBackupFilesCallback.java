/*
 * Finds the most recent backup in a Drive FileList and shows it. onBackupListed appends each file
 * as a RestoreModel to the shared list, sorts it with BackupDateComparator and posts
 * showLastBackup to the UI thread. When the list is non-empty, showLastBackup saves the first
 * entry's file name under the last-backup Prefs key and displays it; otherwise it hides the label.
 * The progress bar's visibility is updated in both cases.
 */
package app.talvavel;

import kotlin.collections.CollectionsKt;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pixplicity.easyprefs.library.Prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.ip_camera_monitor.R;
import com.veldalia.pojo.RestoreModel;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.binding.BackupAndRestoreBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class LastBackupFilesCallback extends Lambda implements Function1 {
    final ArrayList restoreModels;
    final BackupRestoreFragment fragment;

    LastBackupFilesCallback(ArrayList restoreModels, BackupRestoreFragment fragment) {
        super(1);
        this.restoreModels = restoreModels;
        this.fragment = fragment;
    }

    /**
     * The parameter checks throw on a null list or fragment before any view is touched.
     */
    private static final void showLastBackup(ArrayList list, BackupRestoreFragment fragment) {
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Index 0 is taken as the latest backup, which depends on the BackupDateComparator order
        // applied in onBackupListed.
        if (list.size() > 0) {
            Log.d("BackupAndRestoreFragment", "setLastBackupDate: in if list > 0 setting tvlastbackup");
            // The file name, not a date, is what gets stored and shown; the label text is the
            // last_backup string, a space, then that name.
            Prefs.putString(BackupRestoreFragment.Companion.getLastBackupDateKey(), ((RestoreModel)list.get(0)).getFileName());
            BackupAndRestoreBinding binding = BackupRestoreFragment.getBindingFor(fragment);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.lastBackupDateText.setText(fragment.requireActivity().getString(R.string.last_backup) + " "
                    + ((RestoreModel)list.get(0)).getFileName());
            // The binding is fetched again for each view change, each time with the same
            // uninitialized-binding check.
            BackupAndRestoreBinding shownBinding = BackupRestoreFragment.getBindingFor(fragment);
            if (shownBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            shownBinding.lastBackupDateText.setVisibility(View.VISIBLE);
        } else {
            Log.d("BackupAndRestoreFragment", "setLastBackupDate: in else setting tvlastbackup gone");
            BackupAndRestoreBinding binding = BackupRestoreFragment.getBindingFor(fragment);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.lastBackupDateText.setVisibility(View.GONE);
        }

        // Runs after both branches, so the progress bar's visibility changes whether or not a
        // backup exists.
        BackupAndRestoreBinding progressBinding = BackupRestoreFragment.getBindingFor(fragment);
        if (progressBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        progressBinding.progressBar.setVisibility(View.GONE);
    }

    public Object invoke(Object arg) {
        this.onBackupListed((FileList)arg);
        return Unit.INSTANCE;
    }

    public final void onBackupListed(FileList result) {
        Log.d("BackupAndRestoreFragment", "setLastBackupDate: in addOnSuccessListener");
        // Appends without clearing, so models the caller already placed in restoreModels are kept
        // and sorted together with these files.
        Iterator files = result.getFiles().iterator();

        while(files.hasNext()) {
            File file = (File)files.next();
            this.restoreModels.add(new RestoreModel(file.getId().toString(), file.getName().toString(), file.getCreatedTime().toStringRfc3339()));
            Log.d("BackupAndRestoreFragment", "setLastBackupDate: " + file.getName());
            Log.d("BackupAndRestoreFragment", "setLastBackupDate: " + file);
        }

        // Unlike ListBackupFilesCallback, sorting happens once, after the loop.
        if (this.restoreModels.size() > 1) {
            CollectionsKt.sortWith(this.restoreModels, new BackupDateComparator());
        }

        FragmentActivity activity = this.fragment.requireActivity();
        Runnable update = () -> showLastBackup(this.restoreModels, this.fragment);
        // Views are touched only inside showLastBackup, which runOnUiThread runs on the UI thread
        // whichever thread delivered the FileList.
        activity.runOnUiThread(update);
    }
}
