/*
 * Shows two custom-layout dialogs: a connection-failure notice with one button, and a delete
 * prompt with delete and cancel buttons. A single ConfirmDialogHelper held in Companion does the
 * work, and static methods on the outer class forward to it, so Java callers need no instance.
 * Each dialog inflates its layout, wires its buttons to private static helpers that dismiss first
 * and then call back through ConfirmListener, and needs a Context able to host a dialog window.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ip_camera_monitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfirmDialogs {
	
	/**
	 * One callback type serves both dialogs and runs only after the dialog has been dismissed.
	 */
	public static interface ConfirmListener{
		void onConfirmed();
	}
	
	public static final class ConfirmDialogHelper {
		
		
		/**
		 * The message is always the invalid username-and-password string; a back press cancels the
		 * dialog without calling actionCallback, since only the button leads to dismissAndNotify.
		 */
		public final void showConnectionFailed(final Context context, boolean z, boolean z2, ConfirmListener actionCallback, boolean z3) {
			Intrinsics.checkNotNullParameter(context, "context");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View customView = View.inflate(context, R.layout.show_connection_failed_dialog, null);
			builder.setView(customView);
			TextView tvMessage = customView.findViewById(R.id.tvMessage);
			Button btnCancel = customView.findViewById(R.id.btnCancel);
			final AlertDialog dialog = builder.create();

			tvMessage.setText(context.getString(R.string.invalid_username_and_password));
			Window window = dialog.getWindow();
			Intrinsics.checkNotNull(window);
			// A transparent window background lets the inflated layout's own background show
			// instead of the default dialog frame.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			// If show throws, the exception is only logged and the button listener is still
			// attached.
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			btnCancel.setOnClickListener(v -> dismissAndNotify(dialog, actionCallback, v));
		}

		private static final void dismissAndNotify(AlertDialog dialog, ConfirmListener callback, View view) {
			dialog.dismiss();
			// actionCallback may be null here, while the delete prompt's listener is checked for
			// null on entry.
			if (callback != null) {
				callback.onConfirmed();
			}
		}

		public final void showDeleteConfirm(final Context context, final ConfirmListener onClickListener) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View customView = View.inflate(context, R.layout.show_delete_camera_dialog, null);
			builder.setView(customView);
			Button btnDelete = customView.findViewById(R.id.btnDelete);
			Button btnCancel = customView.findViewById(R.id.btnCancel);
			
			final AlertDialog dialog = builder.create();

			Window window = dialog.getWindow();
			Intrinsics.checkNotNull(window);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();

			// Delete dismisses and then runs the listener; cancel and a back press only dismiss,
			// so the listener never runs for them.
			btnDelete.setOnClickListener(v -> dismissAndRun(dialog, onClickListener, v));
			btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
		}

		private static final void dismissAndRun(AlertDialog dialog, ConfirmListener onClickListener, View view) {
			Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
			dialog.dismiss();
			onClickListener.onConfirmed();
		}

		private static final void dismissDialog(AlertDialog dialog, View view) {
			dialog.dismiss();
		}

		private ConfirmDialogHelper() {
		}

		/**
		 * Takes a marker it ignores, so Companion can be built by passing null while the
		 * no-argument constructor stays private.
		 */
		public ConfirmDialogHelper(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final ConfirmDialogHelper Companion = new ConfirmDialogHelper(null);

	public static void showConnectionFailed(Context context, boolean z, boolean z2, ConfirmListener actionCallback, boolean z3) {
		Companion.showConnectionFailed(context, z, z2, actionCallback, z3);
	}

	public static void showDeleteConfirm(Context context, ConfirmListener onClickListener) {
		Companion.showDeleteConfirm(context, onClickListener);
	}
}
