/*
 * Shows a single message dialog built from the show_loading_dialog layout, with a transparent
 * window background, and later dismisses it. showMessage builds a new AlertDialog unless the
 * stored one is still showing, and stores it in loadingDialog. dismissDialog and
 * setCanceledOnTouchOutside both act on that stored dialog. Errors while showing, configuring or
 * dismissing are caught and printed rather than thrown.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ip_camera_monitor.R;

import kotlin.UninitializedPropertyAccessException;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {
   /**
    * Null until the first showMessage call, and replaced by each later call that finds no dialog
    * showing.
    */
   private AlertDialog loadingDialog;
   private final Context context;


   public LoadingDialog(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   /**
    * Only logs when no dialog was ever created. Otherwise it calls both dismiss and cancel but
    * keeps the reference, so a later showMessage finds a non-showing dialog and builds a new one.
    */
   public final void dismissDialog() {
      try {
         if (loadingDialog != null) {

            Dialog dialog = loadingDialog;
            if (dialog == null) {
               Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
               dialog = null;
            }

            dialog.dismiss();

            dialog = loadingDialog;
            if (dialog == null) {
               Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
               dialog = null;
            }

            dialog.cancel();
         }

         Log.d("TAG", "dismissDialog: ");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void dismiss() {
      dismissDialog();
   }

   /**
    * Works only after showMessage. Before that, loadingDialog is null, so the
    * uninitialized-property exception is thrown and caught and the setting is lost. It affects
    * only the current dialog, not ones built by later showMessage calls.
    */
   public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      try {
         Dialog dialog = loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            dialog = null;
         }

         dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
      } catch (UninitializedPropertyAccessException e) {
         e.printStackTrace();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

   }



   public final void showMessage(String msgToShow, boolean cancelable) {

      Intrinsics.checkNotNullParameter(msgToShow, "msgToShow");
      try {
         Log.d("CCUpgradeErrorMsg", "showErrorMsg: ");
         // A dialog already on screen keeps its old message; the new text is dropped and nothing
         // is rebuilt.
         if (this.loadingDialog != null) {
            Dialog current = this.loadingDialog;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
               current = null;
            }
            if (current.isShowing()) {
               Log.d("TAG", "showErrorMsg: dialogalreadyshowing");
               return;
            }
         }

         AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
         View view = LayoutInflater.from(this.context).inflate(R.layout.show_loading_dialog, null);
         Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…how_loading_dialog, null)");
         // setView is called on the created dialog rather than on the builder, and it runs before
         // show, so the inflated layout is used when the dialog appears.
         AlertDialog dialog = builder.create();
         Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
         this.loadingDialog = dialog;

         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            dialog = null;
         }
         Window window = dialog.getWindow();
         Intrinsics.checkNotNull(window);
         // The transparent background means only the inflated layout's own drawing is visible
         // around the message.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            dialog = null;
         }
         // With cancelable false, the back key does not close the dialog, so it stays until
         // dismissDialog runs.
         dialog.setCancelable(cancelable);
         ((TextView) view.findViewById(R.id.tvMessage)).setText(msgToShow);
         dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            dialog = null;
         }
         dialog.setView(view);
         dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            dialog = null;
         }
         dialog.show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
