/*
 * Shows a dialog offering to scan the Wi-Fi network for cameras or to connect and sync, and
 * reports the user's choice to the host through Listener. onAttach stores the host as the
 * listener. onCreateView inflates the binding, picks the button labels from the permission checks
 * and a stored token, and wires the four click handlers. Each handler notifies the listener and
 * calls dismiss. The sync handler calls dismiss first, while the others call it last.
 */
package app.camera.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.main.LayoutVariantChecker;
import app.ui.binding.CameraScanFragmentBinding;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.jvm.internal.Intrinsics;
import com.ip_camera_monitor.R;

public final class CameraScanDialogFragment extends DialogFragment {
   @Nullable
   private Listener listener;
   /**
    * Assigned in onCreateView, so getBinding must not be used before the view is created.
    */
   public CameraScanFragmentBinding binding;

   /**
    * The settings button and the settings link both end in the same onWifiSettingsRequested call.
    */
   private static final void onSettingsButtonClick(@NonNull CameraScanDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Listener listener = fragment.listener;
      // listener is only assigned in onAttach, so these handlers assume the fragment is attached.
      Intrinsics.checkNotNull(listener);
      listener.onWifiSettingsRequested();
      fragment.dismiss();
   }

   private static final void onSettingsLinkClick(@NonNull CameraScanDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Listener listener = fragment.listener;
      Intrinsics.checkNotNull(listener);
      listener.onWifiSettingsRequested();
      fragment.dismiss();
   }

   private static final void onCancelButtonClick(@NonNull CameraScanDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Listener listener = fragment.listener;
      Intrinsics.checkNotNull(listener);
      listener.onCancelRequested();
      fragment.dismiss();
   }

   private static final void onSyncButtonClick(@NonNull CameraScanDialogFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Unlike the other handlers, dismiss runs before the listener is told.
      fragment.dismiss();
      Listener listener = fragment.listener;
      Intrinsics.checkNotNull(listener);
      listener.onSyncRequested();
   }

   @Override
   @NonNull
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      // no title bar
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      // Color 0 is fully transparent ARGB, so the window paints no backdrop behind the inflated
      // layout.
      window.setBackgroundDrawable(new ColorDrawable(0));
      return dialog;
   }

   @NonNull
   public final CameraScanFragmentBinding getBinding() {
      CameraScanFragmentBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final void setBinding(@NonNull CameraScanFragmentBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   @Override
   public void onAttach(@NonNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // The host context must implement Listener, otherwise this cast throws ClassCastException.
      this.listener = (Listener) context;
   }

   @Override
   @NonNull
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates with the fragment's own getLayoutInflater rather than the inflater argument.
      CameraScanFragmentBinding inflated = CameraScanFragmentBinding.inflate(this.getLayoutInflater(), container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, container, false)");
      this.setBinding(inflated);
      boolean hasCamera = false;
      LayoutVariantChecker.PermissionHelperCompanion checker = LayoutVariantChecker.companion;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Labels are split over two lines only when both the network and the location checks fail,
      // and the break then skips the single-line labels. For example, network missing and location
      // missing gives newline-joined labels, while network missing but location granted falls
      // through to the space-joined ones.
      texts: {
         if (!checker.hasNetworkPermission(context)) {
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            if (!checker.hasLocationPermission(activity)) {
               this.getBinding().settingsButton.setText((this.getString(R.string.scan_network_for_cameras) + "\n" + this.getString(R.string.wi_fi_required)));
               this.getBinding().syncButton.setText((this.getString(R.string.connect_to) + "\n" + this.getString(R.string.smp)));
               break texts;
            }
         }

         this.getBinding().settingsButton.setText((this.getString(R.string.scan_network_for_cameras) + " " + this.getString(R.string.wi_fi_required)));
         this.getBinding().syncButton.setText((this.getString(R.string.connect_to) + " " + this.getString(R.string.smp)));
      }

      this.getBinding().settingsButton.setOnClickListener((view) -> {
         onSettingsButtonClick(this, view);
      });
      this.getBinding().settingsLink.setOnClickListener((view) -> {
         onSettingsLinkClick(this, view);
      });
      this.getBinding().cancelButton.setOnClickListener((view) -> {
         onCancelButtonClick(this, view);
      });
      this.getBinding().syncButton.setOnClickListener((view) -> {
         onSyncButtonClick(this, view);
      });
      // A stored non-empty SMP_TOKEN replaces the sync label chosen above with sync_cameras; a
      // null or empty token leaves that label as it is.
      CharSequence token = Prefs.getString("SMP_TOKEN", null);
      if (token != null && token.length() > 0) {
         hasCamera = true;
      }

      if (hasCamera) {
         this.getBinding().syncButton.setText(R.string.sync_cameras);
      }

      return this.getBinding().getRoot();
   }

   /**
    * Implemented by the host context, which receives the three user choices; each click calls
    * exactly one of these methods.
    */
   public interface Listener {
      void onWifiSettingsRequested();

      void onSyncRequested();

      void onCancelRequested();
   }
}
