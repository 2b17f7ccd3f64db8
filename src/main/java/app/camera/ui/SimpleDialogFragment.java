/*
 * Shows a small notice dialog, inflated from SmpNotConnectedDialogBinding, whose OK button calls
 * dismiss. It removes the title bar and makes the window background transparent. Nothing is read from
 * arguments or preferences, and the binding is not kept after onCreateView returns.
 */
package app.camera.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.SmpNotConnectedDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogFragment extends DialogFragment {
   private static final void onDismissClick(@NonNull SimpleDialogFragment fragment, View view) {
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
      // Color 0 is fully transparent ARGB, so only the inflated layout is visible.
      window.setBackgroundDrawable(new ColorDrawable(0));
      return dialog;
   }

   @Override
   @NonNull
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The superclass view is not used; the binding root is returned in its place.
      super.onCreateView(inflater, container, savedInstanceState);
      SmpNotConnectedDialogBinding binding = SmpNotConnectedDialogBinding.inflate(this.getLayoutInflater(), container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
      // The lambda captures the fragment so the static handler can reach dismiss.
      binding.okButton.setOnClickListener((view) -> {
         onDismissClick(this, view);
      });
      return binding.getRoot();
   }
}
