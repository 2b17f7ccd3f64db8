/*
 * Process-wide holder of the RequestConfiguration that AdRequestConfig and AdRequestFactory read,
 * and of the MobileAdsService that setPlugin calls. getInstance creates the single instance on
 * first use, and the private constructor starts it with a default-built RequestConfiguration.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.wd0;

import adconfig.RequestConfiguration;
import common.Preconditions;

import java.util.ArrayList;

public final class MobileAdsController {


    private static MobileAdsController instance;

    private final Object initLock=new Object();

    private boolean initialized=false;

    private boolean initializing = false;

    private final Object pluginLock=new Object();

    private RequestConfiguration requestConfiguration;

    private final ArrayList initCallbacks=new ArrayList();

    private MobileAdsService mobileAdsService;

    public static MobileAdsController getInstance() {
        // Creation runs under the class lock, so concurrent first calls still produce a single
        // instance.
        synchronized (MobileAdsController.class) {
            if (instance == null) {
                instance = new MobileAdsController();
            }
        }
        return instance;
    }



    public final RequestConfiguration getRequestConfiguration() {
        return this.requestConfiguration;
    }

    public final void setPlugin(String name) {
            synchronized (this.pluginLock) {
                // mobileAdsService must be set before this call, otherwise checkState fails with
                // this message. A RemoteException from the remote call is logged and not rethrown.
                Preconditions.checkState(this.mobileAdsService != null, "MobileAds.initialize() must be called prior to setting the plugin.");
                try {
                    this.mobileAdsService.setPlugin(name);
                } catch (RemoteException e) {
                    wd0.e("Unable to set plugin.", e);
                }

        }
    }

    private MobileAdsController() {
        this.requestConfiguration = new RequestConfiguration.Builder().build();
    }

}
