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
    private final List analyzerList;
    private final String token;

    public MediaPagerAdapter(FragmentManager fm, List analyzerList, String token) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(analyzerList, "analyzerList");
        Intrinsics.checkNotNullParameter(token, "token");
        this.analyzerList = analyzerList;
        this.token = token;
    }

    @Override
    public int getCount() {
        return analyzerList.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("media_url", UrlUtils.Companion.buildBaseUrl("media.example") + ((TalvaVel) analyzerList.get(position)).getMediaUrl());
        arguments.putString("token", token);
        arguments.putBoolean("is_image", Intrinsics.areEqual(((TalvaVel) analyzerList.get(position)).getType(), "image"));
        arguments.putString("thumbnail_url", ((TalvaVel) analyzerList.get(position)).getThumbnailUrl());
        Fragment fragment = new MediaViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
