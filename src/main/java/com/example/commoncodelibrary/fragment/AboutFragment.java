/*
 * Shows an about screen with an app name, a version text and an icon, plus two buttons. The values
 * come only from the arguments Bundle that the factory fills, and they are read each time the view
 * is created. The first button opens the Facebook page link from string resources in whatever app
 * handles view intents. The second opens ActivityWebView with the privacy policy link and its
 * label as extras.
 */
package com.example.commoncodelibrary.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.example.commoncodelibrary.activities.ActivityWebView;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

public final class AboutFragment extends Fragment {
    /**
     * Shared factory instance, used because the factory's constructor is private.
     */
    public static final AboutFragmentFactory factory = new AboutFragmentFactory();
    private int imageResId;
    private String title = "";
    private String version = "";

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_blank, container, false);
        TextView nameView = view.findViewById(ViewIds.name);
        TextView versionView = view.findViewById(ViewIds.version);
        AppCompatButton facebookButton = view.findViewById(ViewIds.btnFollowUsOnFacebookCCL);
        AppCompatButton privacyPolicyButton = view.findViewById(ViewIds.btnPrivacyPolicyCCL);
        ImageView iconView = view.findViewById(ViewIds.ivAppIconCCL);
        // requireArguments throws if the fragment was made without arguments, so create it through
        // the factory. A missing title becomes the text "null", because String.valueOf turns a
        // null reference into that string.
        this.title = String.valueOf(requireArguments().getString("title"));
        this.version = String.valueOf(requireArguments().getString("version"));
        // Bundle.getInt returns 0 when the key is absent, and that 0 is passed straight to
        // setImageResource.
        int imageSrc = requireArguments().getInt("imageSrc");
        imageResId = imageSrc;
        iconView.setImageResource(imageSrc);
        nameView.setText(this.title);
        versionView.setText(this.version);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openFacebookPage(AboutFragment.this, view);
            }
        });
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPrivacyPolicy(AboutFragment.this, view);
            }
        });
        return view;
    }

    private static final void openFacebookPage(AboutFragment aboutFragment, View view) {
        // Builds an ACTION_VIEW intent from the resource string, so the system picks the app that
        // opens the link.
        aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutFragment.getString(StringResources.facebook_page_link))));
    }

    private static final void openPrivacyPolicy(AboutFragment aboutFragment, View view) {
        // Passes the policy URL under the "links" key and the page label under "title".
        aboutFragment.startActivity(new Intent(aboutFragment.requireActivity(), ActivityWebView.class).putExtra("links", aboutFragment.getString(StringResources.privacy_policy_link)).putExtra("title", aboutFragment.getString(StringResources.privacy_policy)));
    }

    public static final class AboutFragmentFactory {
        private AboutFragmentFactory() {
        }

        /**
         * The values go into the arguments Bundle rather than fields, so the framework keeps them
         * when it recreates the fragment and onCreateView can read them again.
         */
        public final AboutFragment newInstance(String title, String version, int imageSrc) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("version", version);
            bundle.putInt("imageSrc", imageSrc);
            AboutFragment aboutFragment = new AboutFragment();
            aboutFragment.setArguments(bundle);
            return aboutFragment;
        }
    }
}
