package app.install;

import listeners.BaseListener;

/**
 * 安裝監聽器
 */
public interface InstallListener extends BaseListener {
}
