/*
 * Shows a fixed information dialog, inflated from CameraNotFoundDialogBinding, whose OK button
 * calls dismiss. The dialog has no title bar and an opaque white window background, and nothing is read
 * from arguments or stored state. Every call to onCreateView builds a fresh binding, which is not
 * kept in a field.
 */
package app.camera.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.CameraNotFoundDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialogFragment extends DialogFragment {
   private static final void onCloseClick(@NonNull InfoDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   @Override
   @NonNull
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
      // no title bar
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      // -1 is 0xFFFFFFFF, fully opaque white, unlike the transparent 0 the other dialogs here use.
      window.setBackgroundDrawable(new ColorDrawable(-1));
      return dialog;
   }

   @Override
   @NonNull
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The superclass result is discarded; the inflated binding's root is what gets returned.
      super.onCreateView(inflater, container, savedInstanceState);
      // Inflated with the fragment's getLayoutInflater, not the inflater argument.
      CameraNotFoundDialogBinding binding = CameraNotFoundDialogBinding.inflate(this.getLayoutInflater(), container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
      // The lambda captures the fragment so the static handler can reach dismiss.
      binding.okButton.setOnClickListener((view) -> {
         onCloseClick(this, view);
      });
      RelativeLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }
}
