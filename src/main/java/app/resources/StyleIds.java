/*
 * Exposes the app's AlertDialogCustom style id under this package.
 */
package app.resources;

public abstract class StyleIds {
  public static final int AlertDialogCustom = com.ip_camera_monitor.R.style.AlertDialogCustom;
}
