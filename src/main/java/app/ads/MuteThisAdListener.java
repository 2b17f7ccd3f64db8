/*
 * A single callback telling a listener that an ad was muted, callable across a binder.
 */
package app.ads;

import android.os.IInterface;

public interface MuteThisAdListener
  extends IInterface
{
  void onMuteThisAd();
}
