/*
 * Supplies fixed lists for promotion banners and product tiles through a static companion object.
 * buildAdList picks entries from a built-in list of eight app banners by index, in the order
 * given, and always appends a premium banner tagged with the caller's category. getProductList
 * returns three product items. Both lists are rebuilt on every call, so a caller can change the
 * list it gets without affecting later calls.
 */
package com.example.commoncodelibrary.utils;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resources.DrawableIds;

public abstract class AdBanners
{
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /**
         * Returns a new list of eight banners, each with a category number, a market: URI for the
         * store app, a web URL for the same listing and a drawable id. Categories repeat, so they
         * do not identify a banner.
         */
        private final ArrayList getDefaultApps() {
            ArrayList<AppBanner> adList = new ArrayList<>();
            adList.add(new AppBanner(1, "Medical Reminder", "market://details?id=com.medical_reminder", "https://play.google.com/store/apps/details?id=com.medical_reminder", DrawableIds.ic_banner_medical_reminder));
            adList.add(new AppBanner(2, "Senior Safety Phone", "market://details?id=com.senior_safety_phone", "https://play.google.com/store/apps/details?id=com.senior_safety_phone", DrawableIds.ic_banner_senior_safety_phone));
            adList.add(new AppBanner(3, "Vision Enhancer", "market://details?id=com.vision_enhancer", "https://play.google.com/store/apps/details?id=com.vision_enhancer", DrawableIds.ic_banner_vision_enhancer));
            adList.add(new AppBanner(1, "Call For Help", "market://details?id=com.call_for_help", "https://play.google.com/store/apps/details?id=com.call_for_help", DrawableIds.ic_banner_call_for_help));
            adList.add(new AppBanner(1, "IP Camera Monitor", "market://details?id=com.ip_camera_monitor", "https://play.google.com/store/apps/details?id=com.ip_camera_monitor", DrawableIds.ic_banner_ip_camera_monitor));
            adList.add(new AppBanner(5, "Mobile To PC File Transfer", "market://details?id=deskshare.com.pctomobiletransfer", "https://play.google.com/store/apps/details?id=deskshare.com.pctomobiletransfer", DrawableIds.ic_banner_pc_to_mob_transfer));
            adList.add(new AppBanner(7, "Screen Cast", "market://details?id=com.screencast", "https://play.google.com/store/apps/details?id=com.screencast", DrawableIds.ic_banner_screen_cast));
            adList.add(new AppBanner(2, "IP Phone Camera", "market://details?id=com.ipphonecamera", "https://play.google.com/store/apps/details?id=com.ipphonecamera", DrawableIds.ic_banner_ip_phone_camera));
            return adList;
        }

        // Picks the default apps at the given indexes and appends the premium banner
        public final ArrayList buildAdList(int category,ArrayList<Integer> appIndexes)
        {
            ArrayList<AppBanner> list=new ArrayList<>();

            // Indexes run 0 to 7 into the default list. For example, [2, 0] yields the third
            // banner then the first, and a repeated index adds that banner twice. A value outside
            // 0..7 throws IndexOutOfBoundsException, and a null element fails on unboxing. An
            // empty list gives only the premium banner.
            for (Integer index:appIndexes)
            {
                // The default list is rebuilt for each index, so every pick is a separate object.
                list.add((AppBanner) this.getDefaultApps().get(index));
            }

             // The premium entry has empty strings for both URIs and is always last, at position
             // appIndexes.size().
             list.add(new AppBanner (category,"Premium","","",DrawableIds.ic_banner_premium ))  ;

            return list;
        }

    /**
     * Ids run 1 to 3, and every item gets the string this as its class name.
     */
    public final ArrayList getProductList()
    {
        ArrayList productList=new ArrayList<>();
        productList.add(new ProductItem(1,"SMP","this", DrawableIds.ic_banner_smp));
        productList.add(new ProductItem(2,"AFM","this", DrawableIds.ic_banner_afm));
        productList.add(new ProductItem(3,"MSRP","this", DrawableIds.ic_banner_msrp));
        return productList;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }

}
}
