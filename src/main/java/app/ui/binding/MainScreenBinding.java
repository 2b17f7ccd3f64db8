/*
 * Gathers the views of the main screen layout into typed fields, with a DrawerLayout as the root.
 * Both inflate methods build the layout from its resource, can add it to a parent, and pass the
 * root to bind. bind resolves each view by id and throws as soon as a required one is missing. The
 * two app bar fields may be null. getAddCameraButton, unlike the fields, searches the tree on each
 * call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ip_camera_monitor.R;

public final class MainScreenBinding {
    /**
     * Root DrawerLayout returned by getRoot. It is the same object as the drawerLayout field.
     */
    private final DrawerLayout rootView;

    public final AdView adView;

    /**
     * May be null, like appBarLayout4, because bind stores both without a null check. All other
     * fields are non-null after bind.
     */
    public final AppBarLayout appBarLayout;

    public final AppBarLayout appBarLayout4;

    public final ConstraintLayout clContainer;

    public final View divider;

    public final DrawerLayout drawerLayout;

    public final FragmentContainerView fcvFragment;

    public final AdImageView imgAd;

    public final LinearLayout lLNew;

    public final LinearLayout llAds;

    public final NavigationView navView;

    public final Toolbar toolbar;

    public final TextView tvAdSpace;

    private MainScreenBinding(DrawerLayout rootView, AdView adView, AppBarLayout appBarLayout,
            AppBarLayout appBarLayout4, ConstraintLayout clContainer, View divider,
            DrawerLayout drawerLayout, FragmentContainerView fcvFragment, AdImageView imgAd,
            LinearLayout lLNew, LinearLayout llAds, NavigationView navView, Toolbar toolbar,
            TextView tvAdSpace) {
        this.rootView = rootView;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.appBarLayout4 = appBarLayout4;
        this.clContainer = clContainer;
        this.divider = divider;
        this.drawerLayout = drawerLayout;
        this.fcvFragment = fcvFragment;
        this.imgAd = imgAd;
        this.lLNew = lLNew;
        this.llAds = llAds;
        this.navView = navView;
        this.toolbar = toolbar;
        this.tvAdSpace = tvAdSpace;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout params are left unset until a
     * caller adds it somewhere.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here too. parent only supplies layout params, the root is added by
        // hand afterward, and bind always receives the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // id holds the last required view looked up, so the error names the missing one.
        int id;
        // Each required lookup sets id first, so a break leaves the id of the view that was
        // missing. For example, a missing toolbar means the seven earlier required views were
        // found, and the message names toolbar's id.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // Optional app bar lookups pass the id directly and do not break. A null result simply
            // becomes a null field.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);

            AppBarLayout appBarLayout4 = ViewBindings.findChildViewById(rootView, R.id.appBarLayout4);

            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root itself is used as drawerLayout instead of being searched for as a child.
            // The cast runs partway through, so a root that is not a DrawerLayout throws
            // ClassCastException even if later views are missing.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fcv_fragment;
            FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
            if (fcvFragment == null) {
                break missingId;
            }

            id = R.id.imgAd;
            AdImageView imgAd = ViewBindings.findChildViewById(rootView, id);
            if (imgAd == null) {
                break missingId;
            }

            id = R.id.lLNew;
            LinearLayout lLNew = ViewBindings.findChildViewById(rootView, id);
            if (lLNew == null) {
                break missingId;
            }

            id = R.id.ll_ads;
            LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
            if (llAds == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAdSpace;
            TextView tvAdSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSpace == null) {
                break missingId;
            }

            return new MainScreenBinding((DrawerLayout) rootView, adView, appBarLayout, appBarLayout4,
                    clContainer, divider, drawerLayout, fcvFragment, imgAd, lLNew, llAds, navView,
                    toolbar, tvAdSpace);
        }
        // This name comes from the resources of the root view. An id they do not know throws
        // Resources.NotFoundException instead of the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The toolbar's add-camera button. */
    public android.widget.ImageView getAddCameraButton() {
        // Searches the whole tree below the root again on every call instead of caching, and
        // returns null when no view has that id. A view with that id that is not an ImageView
        // throws ClassCastException.
        return rootView.findViewById(R.id.addCameraButton);
    }
}
