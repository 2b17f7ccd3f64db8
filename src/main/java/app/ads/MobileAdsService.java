/*
 * Declares the operations of the remote mobile-ads settings service: volume and mute state, app
 * settings and version, listeners, plugin and adapter setup. MobileAdsController holds one
 * instance and calls setPlugin on it.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.y20;

import dynamic.ObjectWrapper;

import java.util.List;

public interface MobileAdsService
  extends IInterface
{
  void destroy();
  
  float getVolume();
  
  String getVersionString();
  
  void initializeAdapter(String name, ObjectWrapper wrapper);
  
  boolean isAppMuted();
  
  void openDebugMenu();
  
  void setAppMuted(boolean muted);
  
  void setAppSettings(zzff settings);
  
  void setAppVersion(String version);
  
  void setDebugMode(boolean enabled);
  
  void setOnAdMetadataListener(y20 listener);

  void setOnPaidEventListener(PaidEventListener listener);
  
  /**
   * MobileAdsController.setPlugin catches this RemoteException and logs it instead of propagating
   * it.
   */
  void setPlugin(String plugin) throws RemoteException;
  
  void setRewardedVideoListener(qz listener);
  
  void setUserAgent(String userAgent);
  
  void setVolume(float volume);
  
  void showAdWithContext(ObjectWrapper wrapper, String name);

  public List getAdapterStatuses();
}
