/*
 * Lists backup files, showing at most five, highlights one selected row and publishes the chosen
 * file's id and name through BackupRestoreFragment's companion setters. The selection starts at 0.
 * While it is 0, every bind publishes the first entry as the default. A tap moves the selection,
 * rebinds the old and new rows and publishes the tapped entry.
 */
package app.camera.scan;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.talvavel.BackupRestoreFragment;

import com.ip_camera_monitor.R;
import com.veldalia.pojo.RestoreModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreBackupAdapter extends RecyclerView.Adapter {

    @NotNull
    private final List restoreModels;
    /**
     * An index into restoreModels; 0 means both "nothing tapped yet" and "first row chosen".
     */
    private int selectedPosition;
    private Context context;

    public RestoreBackupAdapter(Context context, @NotNull List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.restoreModels = list;
        this.selectedPosition = 0;
    }

    public void bindFile(@NotNull RestoreBackupAdapter.FileNameViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RestoreModel restoreModel = (RestoreModel) this.restoreModels.get(position);
        holder.getDateTimeView().setText(restoreModel.getFileName());
        // nothing chosen yet: the first backup is the default restore source
        if (this.selectedPosition == 0 && this.restoreModels.size() > 0) {
            // Runs on every row bind while the selection is 0, setting the same first-entry values
            // again each time.
            BackupRestoreFragment.Companion.setRestoreFolderId(((RestoreModel) this.restoreModels.get(0)).getFileId());
            BackupRestoreFragment.Companion.setRestoreSourceName(((RestoreModel) this.restoreModels.get(0)).getFileName());

        }
        if (this.selectedPosition == position) {
            // Selected rows get a translucent tint and all others are set to white, which recycled
            // rows need to clear an old highlight.
            holder.itemView.setBackgroundColor(Color.parseColor("#33677efb"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        View itemView = holder.itemView;
        // The click captures this bind's position and model, so the tap publishes exactly the row
        // the user saw.
        itemView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectFile(RestoreBackupAdapter.this, position, restoreModel, view);
            }
        }));
    }


    @Override
    public int getItemCount() {
        int count = this.restoreModels.size();
        // show at most five backups
        if (this.restoreModels.size() > 5) {
            // For example, eight backups give five rows, and entries 5 to 7 are never shown or
            // selectable.
            count = 5;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindFile((RestoreBackupAdapter.FileNameViewHolder) holder, position);
    }

    @Override
    @NotNull
    public RestoreBackupAdapter.FileNameViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.restore_single_backup_file_name, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …file_name, parent, false)");
        return new RestoreBackupAdapter.FileNameViewHolder(view);
    }


    /**
     * Rebinds the previous row first so its highlight clears, then the new row. For example, going
     * from 0 to 3 rebinds rows 0 and 3, and since the selection is no longer 0, binds stop
     * re-publishing the first entry. Tapping the already selected row rebinds it twice.
     */
    private static final void selectFile(
            RestoreBackupAdapter adapter,
            int position,
            RestoreModel restoreModel,
            View view
    ) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(restoreModel, "$restoreModel");
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previousPosition);
        adapter.notifyItemChanged(position);
        Log.d("TAG", "onBindViewHolder: " + restoreModel.getFileId());
        BackupRestoreFragment.Companion.setRestoreFolderId(restoreModel.getFileId());
        BackupRestoreFragment.Companion.setRestoreSourceName(restoreModel.getFileName());
    }

    /**
     * Holds the single text view showing the backup's file name.
     */
    public static final class FileNameViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateTimeView;

        public FileNameViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View dateTime = view.findViewById(R.id.dateTime);
            Intrinsics.checkNotNullExpressionValue(dateTime, "view.findViewById(R.id.dateTime)");
            this.dateTimeView = (TextView) dateTime;
        }

        public final TextView getDateTimeView() {
            return this.dateTimeView;
        }
    }
}
