/*
 * Supplies a ViewPager with one MediaViewFragment per media entry. Each fragment gets the full
 * media URL (the API base plus the entry's media path), the token, whether the entry is an image,
 * and the raw thumbnail path, all passed as fragment arguments. The list is kept by reference and
 * its size is the page count.
 */
package app.camera.scan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.main.UrlUtils;
import app.talvavel.MediaViewFragment;

import com.veldalia.pojo.TalvaVel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPagerAdapter extends FragmentStatePagerAdapter {
    private final List mediaList;
    private final String token;

    public MediaPagerAdapter(FragmentManager fm, List mediaList, String token) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        Intrinsics.checkNotNullParameter(token, "token");
        this.mediaList = mediaList;
        this.token = token;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // A new fragment is built on every call. The data goes through arguments, which the pager
        // keeps when it destroys and recreates pages.
        Bundle arguments = new Bundle();
        arguments.putString("media_url", UrlUtils.Companion.buildHttpsApiUrl("media.example") + ((TalvaVel) mediaList.get(position)).getMediaUrl());
        arguments.putString("token", token);
        // A null type gives false, so such entries open as non-images.
        arguments.putBoolean("is_image", Intrinsics.areEqual(((TalvaVel) mediaList.get(position)).getType(), "image"));
        // Passed without the API base, unlike media_url.
        arguments.putString("thumbnail_url", ((TalvaVel) mediaList.get(position)).getThumbnailUrl());
        Fragment fragment = new MediaViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
