/*
 * Exposes the app's SearchableSpinner styleable attribute array under this package.
 */
package attrs;

public abstract class Styleable {
  public static final int[] SearchableSpinner = com.ip_camera_monitor.R.styleable.SearchableSpinner;
}
