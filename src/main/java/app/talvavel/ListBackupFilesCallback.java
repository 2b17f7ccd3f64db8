/*
 * Handles the Drive FileList of backups. Each file becomes a RestoreModel appended to the shared
 * restoreModels list, which is kept sorted with ModifiedDateComparator. The handler then asks the
 * fragment's DriveRepository to delete older entries. Finally it shows either the list in the
 * RecyclerView through a RestoreBackupAdapter or the empty-state views. The views and the list are
 * captured from BackupRestoreFragment at construction and updated directly in onFilesListed.
 */
package app.talvavel;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.scan.RestoreBackupAdapter;

import app.main.DriveRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.ip_camera_monitor.R;
import com.veldalia.pojo.RestoreModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

final class ListBackupFilesCallback extends Lambda implements Function1 {
    final ArrayList restoreModels;
    final BackupRestoreFragment fragment;
    final RecyclerView recyclerView;
    final ProgressBar progressBar;
    final TextView noBackupText;
    final TextView restoreButton;
    final TextView cancelButton;

    ListBackupFilesCallback(ArrayList restoreModels, BackupRestoreFragment fragment, RecyclerView recyclerView, ProgressBar progressBar, TextView noBackupText, TextView restoreButton, TextView cancelButton) {
        super(1);
        this.restoreModels = restoreModels;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.noBackupText = noBackupText;
        this.restoreButton = restoreButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Adapts a Function1 to the Task success-listener callback; the parameter check rejects a null
     * function before invoking it.
     */
    private static final void invokeAction(Function1 action, Object value) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke(value);
    }

    public Object invoke(Object arg) {
        this.onFilesListed((FileList)arg);
        return Unit.INSTANCE;
    }

    public final void onFilesListed(FileList result) {
        // restoreModels is appended to and never cleared here, so entries the caller already
        // placed in it stay and are sorted together with the new ones.
        Iterator files = result.getFiles().iterator();

        while(files.hasNext()) {
            File file = (File)files.next();
            // Id, name and created time are all dereferenced, so a File missing any of them throws
            // NullPointerException and aborts the rest of the handler.
            this.restoreModels.add(new RestoreModel(file.getId().toString(), file.getName().toString(), file.getCreatedTime().toStringRfc3339()));
            Log.d("BackupAndRestoreFragment", "onClick: " + file.getName());
            Log.d("BackupAndRestoreFragment", "onClick: " + file);
            // Once two or more models exist the list is re-sorted after each addition, so it is
            // fully sorted in ModifiedDateComparator order when the loop ends.
            if (this.restoreModels.size() > 1) {
                CollectionsKt.sortWith(this.restoreModels, new ModifiedDateComparator());
            }
        }

        // Backups from the sixth newest on are removed from Drive
        if (this.restoreModels.size() >= 5) {
            int last = this.restoreModels.size() - 1;
            if (5 <= last) {
                int index;

                for(index = 5; index <= last; ++index) {
                    Log.d("BackupAndRestoreFragment", "onClick: " + index);
                    Log.d("BackupAndRestoreFragment", "onClick: " + ((RestoreModel)this.restoreModels.get(index)).getFileId());
                    // The helper is fetched on each iteration; a null value goes to
                    // throwUninitializedPropertyAccessException before deleteFile is reached.
                    DriveRepository driveServiceHelper = BackupRestoreFragment.getDriveServiceHelperFor(this.fragment);
                    if (driveServiceHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("driveServiceHelper");
                    }

                    // Deletes are started and not awaited. Only success is observed, through
                    // ClickLogAction, and the entries stay in restoreModels, so the adapter below
                    // still lists them.
                    Task deleteTask = driveServiceHelper.deleteFile(((RestoreModel)this.restoreModels.get(index)).getFileId());
                    Function1 action = ClickLogAction.INSTANCE;
                    deleteTask.addOnSuccessListener(value -> invokeAction(action, value));
                }
            }
        }

        // An empty result switches to the empty-state views instead of creating an adapter.
        if (this.restoreModels.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.noBackupText.setVisibility(View.VISIBLE);
            this.restoreButton.setText(this.fragment.requireActivity().getString(R.string.ok));
            this.cancelButton.setVisibility(View.GONE);
        } else {
            Activity activity = BackupRestoreFragment.getHostActivity(this.fragment);
            // A new adapter is created on every call, bound to the host activity taken from
            // BackupRestoreFragment.
            RecyclerView.Adapter adapter = new RestoreBackupAdapter(activity, this.restoreModels);
            this.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.noBackupText.setVisibility(View.GONE);
        }
    }
}
