/*
 * Callbacks through which a screen asks its host to dismiss or retry.
 */
package app.talvavel;

public interface SmpFeatureFragmentListener {
  void onDismiss();

  void onRetry();

  void onSmpConnectionRestored();

  void onMediaRequested();

  void onEventLogsRequested();
}
