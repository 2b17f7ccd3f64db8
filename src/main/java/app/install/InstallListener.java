package app.install;

import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * 安裝監聽器
 */
public interface InstallListener extends InstallStateUpdatedListener {
}
