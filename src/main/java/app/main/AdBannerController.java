/*
 * Manages one banner slot that shows an AdMob ad, or a locally drawn image banner when the ad
 * fails to load. showAds either hides the whole container when CameraRepository.isSupported() is
 * true, or shows the AdMob view and starts a load. On a failed load the AdMob view is hidden. The
 * image view then shows a random app banner when the network is up, or a random product banner
 * when it is down, and a retry is scheduled 55 seconds later on the callback thread's looper. A
 * successful load hides the image and cancels the pending retry, and stopRefresh cancels it from
 * outside, so all three paths share the handler and refreshRunnable fields.
 */
package app.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import kotlin.collections.CollectionsKt;

import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.utils.AdBanners;
import com.example.commoncodelibrary.utils.AdImageView;
import com.example.commoncodelibrary.utils.AppBanner;
import com.example.commoncodelibrary.utils.NetworkChecker;
import com.example.commoncodelibrary.utils.ProductItem;
import com.google.android.gms.ads.AdView;
import com.ip_camera_monitor.R;
import com.veldalia.activity.UpgradeActivity;

import java.util.ArrayList;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import com.pixplicity.easyprefs.library.Prefs;

public final class AdBannerController {
   private final AdView adView;
   private final AdImageView adImageView;
   private final LinearLayout adContainer;
   private final Activity context;
   private final NetworkChecker networkChecker;
   /**
    * Entries are cast to AppBanner and chosen by random index, so this list must be non-empty or
    * nextInt throws.
    */
   private ArrayList appBanners;
   /**
    * Entries are cast to ProductItem and chosen by random index, so this list must be non-empty as
    * well.
    */
   private ArrayList productBanners;
   /**
    * Stays null until the first failed load, which is why onAdLoaded and stopRefresh check it
    * before use.
    */
   private Handler handler;
   private Runnable refreshRunnable;
   /**
    * Set true after a successful load and false after a failure.
    */
   private boolean adShowing;

   public AdBannerController(AdView adView, AdImageView imgAds, LinearLayout llAds, Activity context) {
      Intrinsics.checkNotNullParameter(adView, "adView");
      Intrinsics.checkNotNullParameter(imgAds, "imgAds");
      Intrinsics.checkNotNullParameter(llAds, "llAds");
      Intrinsics.checkNotNullParameter(context, "context");
      this.adView = adView;
      this.adImageView = imgAds;
      this.adContainer = llAds;
      this.context = context;
      AdBanners.Companion banners = AdBanners.Companion;

      this.appBanners = banners.buildAdList(4, CollectionsKt.arrayListOf(new Integer[]{7, 5, 3, 6}));
      this.productBanners = banners.getProductList();
      this.networkChecker = new NetworkChecker(this.context);
   }

   /**
    * Starts an AdMob load and then attaches the listener that decides between the ad and the image
    * fallback. Any exception from building or loading is only printed. This method is also the
    * retry target, so each retry sets a fresh listener on the same view.
    */
   private final void loadAdMobBanner() {
      try {
         AdRequest adRequest = (new AdRequest.Builder()).build();
         Intrinsics.checkNotNullExpressionValue(adRequest, "Builder()\n                .build()");
         this.adView.loadAd(adRequest);
         this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
               Intrinsics.checkNotNullParameter(error, "error");
               super.onAdFailedToLoad(error);
               adShowing = false;
               // adShowing was cleared on the line above, so this condition holds on every failure
               // and the fallback below always runs.
               if (!networkChecker.isNetworkAvailable() || !adShowing) {
                  // Hidden, not destroyed: the retry below loads into this view again
                  adView.setVisibility(View.GONE);
                  if (networkChecker.isNetworkAvailable()) {
                     showAppBanner();
                  } else {
                     showProductBanner();
                  }

                  // checkNotNull throws if the callback thread has no looper. A new Handler and
                  // runnable are made on each failure and overwrite the fields, so later cancels
                  // reach only the most recent one.
                  Looper looper = Looper.myLooper();
                  Intrinsics.checkNotNull(looper);
                  handler = new Handler(looper);
                  // Retry the AdMob banner after a delay
                  refreshRunnable = () -> loadAdMobBanner();
                  Handler delayHandler = handler;
                  Intrinsics.checkNotNull(delayHandler);
                  Runnable runnable = refreshRunnable;
                  Intrinsics.checkNotNull(runnable);
                  // The next loadAdMobBanner call runs 55000 ms (55 s) later. If that call fails
                  // too, another retry is posted, so retries repeat until a load succeeds or the
                  // callback is removed.
                  delayHandler.postDelayed(runnable, 55000L);
               }

            }

            @Override
            public void onAdLoaded() {
               super.onAdLoaded();
               adView.setVisibility(View.VISIBLE);
               adImageView.setVisibility(View.GONE);
               // The handler is null when no failure has happened yet, and then there is no retry
               // to cancel.
               if (handler != null) {
                  Handler delayHandler = handler;
                  Intrinsics.checkNotNull(delayHandler);
                  Runnable runnable = refreshRunnable;
                  Intrinsics.checkNotNull(runnable);
                  delayHandler.removeCallbacks(runnable);
               }

               adShowing = true;
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Picks a uniform index in [0, size) and shows that banner's image. For example, with three
    * entries nextInt(3) returns 0, 1 or 2. The index is captured in the click listener, so a click
    * acts on the banner that is on screen.
    */
   private final void showAppBanner() {
      this.adImageView.setVisibility(View.VISIBLE);
      Random random = new Random();
      int size = this.appBanners.size();
      int index = random.nextInt(size);
      this.adImageView.setImageResource(((AppBanner) this.appBanners.get(index)).getImageRes());
      this.adImageView.setOnClickListener(view -> onAppBannerClick(this, index, view));
   }

   /**
    * Category 4 sets the IS_PREMIUM_PAGE preference and opens UpgradeActivity. Any other category
    * opens the banner's market URI with ACTION_VIEW and falls back to its Play Store URI when no
    * activity handles the first one. A failure in the fallback reaches the outer catch and is only
    * printed.
    */
   private static final void onAppBannerClick(AdBannerController controller, int index, View view) {
      try {
         if (((AppBanner) controller.appBanners.get(index)).getCategory() == 4) {
            Prefs.putBoolean("IS_PREMIUM_PAGE", true);
            Intent intent = new Intent(controller.context, UpgradeActivity.class);
            controller.context.startActivity(intent);
         } else {
            try {
               String marketPath = ((AppBanner) controller.appBanners.get(index)).getMarketUri();
               Uri uri = Uri.parse(marketPath);

               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
               controller.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((AppBanner) controller.appBanners.get(index)).getPlayStoreUri()));
               controller.context.startActivity(intent);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Uses the same random pick as showAppBanner, but over the product list and with each item's
    * icon.
    */
   private final void showProductBanner() {
      int size = this.productBanners.size();
      int index = (new Random()).nextInt(size);

      adImageView.setVisibility(View.VISIBLE);
      adImageView.setImageResource(((ProductItem) productBanners.get(index)).getIconRes());

      adImageView.setOnClickListener(view -> onProductBannerClick(this, index, view));

   }

   /**
    * Maps product id 1, 2 or 3 to a link and a title string resource, then opens ActivityWebView
    * with them as the "links" and "title" extras. Any other id leaves both at their initial
    * values, and the web view is still started.
    */
   private static final void onProductBannerClick(AdBannerController controller, int index, View view) {
      String link = "";
      String title = "";

      switch (((ProductItem) controller.productBanners.get(index)).getId()) {
         case 1:
            link = controller.context.getString(R.string.smp_link);
            Intrinsics.checkNotNullExpressionValue(link, "context.getString(R.string.smp_link)");
            title = controller.context.getString(R.string.security_monitor_pro);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.security_monitor_pro)");
            break;
         case 2:
            link = controller.context.getString(R.string.afm_link);
            Intrinsics.checkNotNullExpressionValue(link, "context.getString(R.string.afm_link)");
            title = controller.context.getString(R.string.auto_ftp_manager);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.auto_ftp_manager)");
            break;
         case 3:
            link = controller.context.getString(R.string.msrp_link);
            Intrinsics.checkNotNullExpressionValue(link, "context.getString(R.string.msrp_link)");
            title = controller.context.getString(R.string.my_screen_recorder_pro);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.my_screen_recorder_pro)");
            break;
      }

      Intent intent = new Intent(controller.context, ActivityWebView.class);
      controller.context.startActivity(intent.putExtra("links", link).putExtra("title", title));
   }

   /**
    * When CameraRepository.isSupported() is true, no ad is requested at all. Otherwise the image
    * fallback is hidden and the AdMob view is shown before the load, so a successful ad appears
    * right away.
    */
   public final void showAds() {
      if (CameraRepository.isSupported()) {
         this.adContainer.setVisibility(View.GONE);
      } else {
         this.adContainer.setVisibility(View.VISIBLE);
         this.adImageView.setVisibility(View.GONE);
         this.adView.setVisibility(View.VISIBLE);
         this.loadAdMobBanner();
      }

   }

   /**
    * Hides only the container; a scheduled retry is not cancelled here, and that is stopRefresh's
    * job.
    */
   public final void hideAds() {
      this.adContainer.setVisibility(View.GONE);
   }

   /**
    * Removes the retry posted by the latest failure. The runnable check holds because
    * onAdFailedToLoad sets the handler and the runnable together.
    */
   public final void stopRefresh() {
      if (this.handler != null) {
         Handler delayHandler = this.handler;
         Intrinsics.checkNotNull(delayHandler);
         Runnable runnable = this.refreshRunnable;
         Intrinsics.checkNotNull(runnable);
         delayHandler.removeCallbacks(runnable);
      }

   }
}
