/*
 * Receives IAdListener transactions and routes each code to one AdListener callback that a
 * subclass implements. The descriptor passed to the superclass must match the one callers use.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.xi;

public abstract class AdListenerStub
  extends wi
  implements AdListener
{
  public AdListenerStub()
  {
    super("com.google.android.gms.ads.internal.client.IAdListener");
  }
  
  @Override
  protected final boolean o6(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        onAdClosed();
        break;
        
      case 2:
        code = data.readInt();
        xi.c(data);
        onAdFailedToLoad(code);
        break;
        
      case 3:
        break;
      
      case 4:
        onAdLoaded();
        break;
        
      case 5:
        onAdOpened();
        break;
        
      case 6:
        onAdClicked();
        break;
        
      case 7:
        onAdImpression();
        break;
        
      case 8:
        zze error = (zze) xi.a(data, zze.CREATOR);
        xi.c(data);
        onAdFailedToLoadWithError(error);
        break;
        
      case 9:
        onAdSwipeGestureClicked();
        break;
        
      default:
        return false;
    }
    
    reply.writeNoException();
    return true;
  }
}
