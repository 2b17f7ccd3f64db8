/*
 * Exposes the app's adViewColor resource id as a static constant.
 */
package resources;

public abstract class ColorIds {
  public static final int adViewColor = com.ip_camera_monitor.R.color.adViewColor;
}
