/*
 * Asks the user to confirm deleting one camera or several. The whole dialog is built in
 * onCreateDialog as an AlertDialog around a custom layout, so there is no onCreateView. A boolean
 * argument chooses singular or plural wording, and the cancel button calls dismiss.
 */
package app.camera.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.ip_camera_monitor.R;

public final class DeleteCameraDialogFragment extends DialogFragment {
   /**
    * Refreshed from the isSingleCameraDeleted argument each time the dialog is created.
    */
   private boolean singleCameraDelete;

   private static final void onConfirmDeleteClick(@NonNull DeleteCameraDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNull(null);
      throw null;
   }

   private static final void onCancelDeleteClick(@NonNull DeleteCameraDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   @Override
   public void onAttach(@NonNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
   }

   @Override
   @NonNull
   public AlertDialog onCreateDialog(@Nullable Bundle bundle) {
      android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.getActivity());
      View v = View.inflate(this.getContext(), R.layout.show_delete_multiple_camera_dialog_one, null);
      builder.setView(v);
      View deleteView = v.findViewById(R.id.btnDelete);
      Intrinsics.checkNotNullExpressionValue(deleteView, "v.findViewById(R.id.btnDelete)");
      Button btnDelete = (Button)deleteView;
      View cancelView = v.findViewById(R.id.btnCancel);
      Intrinsics.checkNotNullExpressionValue(cancelView, "v.findViewById(R.id.btnCancel)");
      Button btnCancel = (Button)cancelView;
      View messageView = v.findViewById(R.id.tvDeleteMessage);
      Intrinsics.checkNotNullExpressionValue(messageView, "v.findViewById(R.id.tvDeleteMessage)");
      TextView tvDeleteMessage = (TextView)messageView;
      AlertDialog dialog = builder.create();
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      // no title bar
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      window.setBackgroundDrawable(new ColorDrawable(0));
      // Together with the next line, a back press can dismiss the dialog but a tap outside it
      // cannot.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(true);
      dialog.show();
      // requireArguments throws IllegalStateException when the fragment was created without
      // arguments.
      BaseBundle arguments = this.requireArguments();
      Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments()");
      // A missing key yields false, which selects the plural message below.
      this.singleCameraDelete = arguments.getBoolean("isSingleCameraDeleted");
      btnDelete.setOnClickListener((View view) -> {
         onConfirmDeleteClick(this, view);
      });
      btnCancel.setOnClickListener((View view) -> {
         onCancelDeleteClick(this, view);
      });
      // true picks the singular message; false picks the plural one.
      tvDeleteMessage.setText((this.singleCameraDelete ? this.getString(R.string.are_you_sure_you_want_to_delete_selected_camera) : this.getString(R.string.are_you_sure_you_want_to_delete_selected_cameras)));
      Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
      return dialog;
   }
}
