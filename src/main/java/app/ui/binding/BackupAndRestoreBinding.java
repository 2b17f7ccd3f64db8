/*
 * Inflates or wraps the backup-and-restore layout and exposes 26 of its child views as final
 * fields, with the root ConstraintLayout kept private behind getRoot. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up each required child by ID, stops at
 * the first one that is absent, and otherwise passes every lookup to the private constructor. A
 * caller therefore gets either an instance whose fields are all non-null or an exception naming
 * the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class BackupAndRestoreBinding {
  /**
   * bind casts its argument to ConstraintLayout only after all 26 child lookups have succeeded, so
   * a layout with a different top element fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btnConnectToGDrive; field names differ from layout IDs throughout this class, so
   * search the layout by ID rather than by field name.
   */
  @NonNull
  public final AppCompatButton connectGDriveButton;

  @NonNull
  public final AppCompatButton disconnectGDriveButton;

  @NonNull
  public final ImageView availSpaceIcon;

  @NonNull
  public final ImageView backupIcon;

  @NonNull
  public final ImageView restoreIcon;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final LinearLayout availableSpaceLayout;

  @NonNull
  public final ProgressBar availableSpaceProgress;

  /**
   * Bound from pbar, a separate view from pbAvailableSpace, which fills availableSpaceProgress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout backupLayout;

  @NonNull
  public final RelativeLayout restoreLayout;

  /**
   * Bound from sVDisconnect, and it must be a ScrollView for the cast in bind to succeed.
   */
  @NonNull
  public final ScrollView disconnectScrollView;

  @NonNull
  public final TextView availSpaceCustomText;

  @NonNull
  public final TextView availableSpaceText;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final TextView backupDescriptionText;

  @NonNull
  public final TextView backupMsgText;

  @NonNull
  public final TextView emailAddressText;

  @NonNull
  public final TextView gbText;

  @NonNull
  public final TextView gbUsedText;

  @NonNull
  public final TextView lastBackupDateText;

  @NonNull
  public final TextView loginFailedText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final TextView restoreDescriptionText;

  @NonNull
  public final TextView restoreMsgText;

  @NonNull
  public final TextView usedSpaceText;

  /**
   * Only bind calls this, after checking each argument for null. The parameter order must match
   * the argument order in bind's return statement: many parameters share a type, so a swap would
   * still compile but bind the wrong view.
   */
  private BackupAndRestoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton connectGDriveButton,
      @NonNull AppCompatButton disconnectGDriveButton, @NonNull ImageView availSpaceIcon,
      @NonNull ImageView backupIcon, @NonNull ImageView restoreIcon,
      @NonNull LinearLayout connectLayout, @NonNull LinearLayout availableSpaceLayout,
      @NonNull ProgressBar availableSpaceProgress, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout backupLayout, @NonNull RelativeLayout restoreLayout,
      @NonNull ScrollView disconnectScrollView, @NonNull TextView availSpaceCustomText,
      @NonNull TextView availableSpaceText, @NonNull TextView backupText,
      @NonNull TextView backupDescriptionText, @NonNull TextView backupMsgText,
      @NonNull TextView emailAddressText, @NonNull TextView gbText, @NonNull TextView gbUsedText,
      @NonNull TextView lastBackupDateText, @NonNull TextView loginFailedText,
      @NonNull TextView restoreText, @NonNull TextView restoreDescriptionText,
      @NonNull TextView restoreMsgText, @NonNull TextView usedSpaceText) {
    this.rootView = rootView;
    this.connectGDriveButton = connectGDriveButton;
    this.disconnectGDriveButton = disconnectGDriveButton;
    this.availSpaceIcon = availSpaceIcon;
    this.backupIcon = backupIcon;
    this.restoreIcon = restoreIcon;
    this.connectLayout = connectLayout;
    this.availableSpaceLayout = availableSpaceLayout;
    this.availableSpaceProgress = availableSpaceProgress;
    this.progressBar = progressBar;
    this.backupLayout = backupLayout;
    this.restoreLayout = restoreLayout;
    this.disconnectScrollView = disconnectScrollView;
    this.availSpaceCustomText = availSpaceCustomText;
    this.availableSpaceText = availableSpaceText;
    this.backupText = backupText;
    this.backupDescriptionText = backupDescriptionText;
    this.backupMsgText = backupMsgText;
    this.emailAddressText = emailAddressText;
    this.gbText = gbText;
    this.gbUsedText = gbUsedText;
    this.lastBackupDateText = lastBackupDateText;
    this.loginFailedText = loginFailedText;
    this.restoreText = restoreText;
    this.restoreDescriptionText = restoreDescriptionText;
    this.restoreMsgText = restoreMsgText;
    this.usedSpaceText = usedSpaceText;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout; the public fields all point to
   * descendants of this view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to LayoutInflater.inflate, so parent is used only to resolve the root's layout
   * parameters and the returned view is the layout root, not the parent. Attaching is done
   * separately with addView, and parent must be non-null when attachToParent is true because it is
   * dereferenced directly.
   */
  @NonNull
  public static BackupAndRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup_and_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the
    // inflated tree already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate, as long as it is the layout's
   * top element.
   */
  @NonNull
  public static BackupAndRestoreBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Each break missingId jumps past the return to the throw below. The label and the String
    // local declared after the block share a name, but labels and variables live in separate
    // namespaces.
    missingId: {
      // Lookups run in this fixed order, and the first one that fails ends the search. For
      // example, if both btnConnectToGDrive and tvUsedSpace were absent, only btnConnectToGDrive
      // would be reported.
      id = R.id.btnConnectToGDrive;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. Each cast
      // throws ClassCastException if the view found under that ID is not of the cast type.
      AppCompatButton connectGDriveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (connectGDriveButton == null) {
        break missingId;
      }

      id = R.id.btnDisconnectGDrive;
      AppCompatButton disconnectGDriveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (disconnectGDriveButton == null) {
        break missingId;
      }

      id = R.id.ivAvailSpace;
      ImageView availSpaceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (availSpaceIcon == null) {
        break missingId;
      }

      id = R.id.ivBackup;
      ImageView backupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backupIcon == null) {
        break missingId;
      }

      id = R.id.ivRestore;
      ImageView restoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.lLConnectLayout;
      LinearLayout connectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.llAvailableSpace;
      LinearLayout availableSpaceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (availableSpaceLayout == null) {
        break missingId;
      }

      id = R.id.pbAvailableSpace;
      ProgressBar availableSpaceProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (availableSpaceProgress == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBackup;
      RelativeLayout backupLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (backupLayout == null) {
        break missingId;
      }

      id = R.id.rlRestore;
      RelativeLayout restoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (restoreLayout == null) {
        break missingId;
      }

      id = R.id.sVDisconnect;
      ScrollView disconnectScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (disconnectScrollView == null) {
        break missingId;
      }

      id = R.id.tvAvailSpaceCustomText;
      TextView availSpaceCustomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availSpaceCustomText == null) {
        break missingId;
      }

      id = R.id.tvAvailableSpace;
      TextView availableSpaceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableSpaceText == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView backupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backupText == null) {
        break missingId;
      }

      id = R.id.tvBackupDescription;
      TextView backupDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backupDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvBackupMsg;
      TextView backupMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backupMsgText == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      TextView emailAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressText == null) {
        break missingId;
      }

      id = R.id.tvGB;
      TextView gbText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gbText == null) {
        break missingId;
      }

      id = R.id.tvGbUsed;
      TextView gbUsedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gbUsedText == null) {
        break missingId;
      }

      id = R.id.tvLastBackupDate;
      TextView lastBackupDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastBackupDateText == null) {
        break missingId;
      }

      id = R.id.tvLoginFailed;
      TextView loginFailedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginFailedText == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView restoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.tvRestoreDescription;
      TextView restoreDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restoreDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvRestoreMsg;
      TextView restoreMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restoreMsgText == null) {
        break missingId;
      }

      id = R.id.tvUsedSpace;
      TextView usedSpaceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceText == null) {
        break missingId;
      }

      // All 26 lookups have succeeded at this point; the arguments must follow the constructor's
      // parameter order.
      return new BackupAndRestoreBinding((ConstraintLayout) rootView, connectGDriveButton,
          disconnectGDriveButton, availSpaceIcon, backupIcon, restoreIcon, connectLayout,
          availableSpaceLayout, availableSpaceProgress, progressBar, backupLayout, restoreLayout,
          disconnectScrollView, availSpaceCustomText, availableSpaceText, backupText,
          backupDescriptionText, backupMsgText, emailAddressText, gbText, gbUsedText,
          lastBackupDateText, loginFailedText, restoreText, restoreDescriptionText, restoreMsgText,
          usedSpaceText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message ends in, for example, id/tvLoginFailed when that
    // lookup failed. If the ID has no resource name, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try/catch, and the
    // screen fails at setup instead of keeping a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
