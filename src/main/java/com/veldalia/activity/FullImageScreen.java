/*
 * Full-screen media pager. setupPager reads a serializable list under "image", a start index under
 * "position" and a required "token" extra from the launching intent. It drops entries whose
 * TalvaVel type is null and hands the rest to a MediaPagerAdapter on the binding's ViewPager.
 * The position field follows the page reported by scroll callbacks, the next and previous arrows
 * move one page from it, and updateArrowVisibility hides whichever arrow would go past either end.
 * onCreate must set the binding before setupPager, because both the pager and the arrows are
 * reached through getBinding.
 */
package com.veldalia.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.veldalia.pojo.TalvaVel;

import app.camera.scan.MediaPagerAdapter;
import app.ui.binding.FullScreenImageBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.main.LayoutVariantChecker;

public final class FullImageScreen extends AppCompatActivity {

    /**
     * Filtered in place by setupPager, so the size after filtering is what updateArrowVisibility
     * compares against.
     */
    private List mediaList;
    private boolean scrolling;
    /**
     * Page index last reported by onPageScrolled; the arrow handlers step forward or back from
     * this value.
     */
    private int position;

    public FullScreenImageBinding binding;

    private final void setupPager() {
        try {
            Bundle bundle = this.getIntent().getExtras();
            // A missing bundle leaves mediaList null, so the loop below throws and the catch
            // leaves the pager without an adapter.
            mediaList = (List) (bundle != null ? bundle.getSerializable("image") : null);
            int currentPosition = getIntent().getIntExtra("position", 0);
            position = currentPosition;

            // i counts indices in the original list: it advances on every pass, including passes
            // that remove an item.
            int i = 0;

            // Drop media without a type and shift the start position accordingly.
            for (Iterator iterator = mediaList.iterator(); iterator.hasNext(); ++i) {
                if (((TalvaVel) iterator.next()).getType() == null) {
                    iterator.remove();
                    // Example: with a start index of 2 and items 0 and 1 both typeless, removing
                    // index 0 gives 1 and removing index 1 gives 0, which is where the former item
                    // 2 now sits in the shortened list.
                    if (currentPosition >= i) {
                        --currentPosition;
                    }
                }
            }
            // A typeless first item at the start index leaves the start on the new first item
            if (currentPosition < 0) currentPosition = 0;

            ViewPager viewPager = this.getBinding().viewPagerFullscreen;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // requireNonNull makes a missing "token" extra throw here, after the list has already
            // been filtered; the catch below swallows it.
            MediaPagerAdapter adapter = new MediaPagerAdapter(fragmentManager, mediaList, Objects.requireNonNull(getIntent().getStringExtra("token")));
            viewPager.setAdapter(adapter);

            getBinding().viewPagerFullscreen.setCurrentItem(currentPosition);
            // Arrows are set once for the starting page; later updates come from onPageScrolled.
            updateArrowVisibility(currentPosition);
        } catch (Exception e) {
            // Any setup failure is only printed; the activity stays open with whatever was bound
            // up to that point.
            e.printStackTrace();
        }
    }

    private final void updateArrowVisibility(int position) {
        // When only one item remains, both checks match, so both arrows are hidden.
        if (position == 0) {
            getBinding().imageViewPrevious.setVisibility(View.GONE);

        } else {

            getBinding().imageViewPrevious.setVisibility(View.VISIBLE);
        }

        if (position == mediaList.size() - 1) {
            getBinding().imageViewNext.setVisibility(View.GONE);
        } else {
            getBinding().imageViewNext.setVisibility(View.VISIBLE);

        }
    }

    private static final void showNextImage(FullImageScreen activity, View view) {
        // Smooth-scrolls one page forward from the tracked position; the scroll callbacks that
        // follow then refresh position and the arrows.
        activity.getBinding().viewPagerFullscreen.setCurrentItem(activity.position + 1, true);
    }

    private static final void showPreviousImage(FullImageScreen activity, View view) {
        // Same as the next arrow, but one page back from the tracked position.
        activity.getBinding().viewPagerFullscreen.setCurrentItem(activity.position - 1, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FullScreenImageBinding inflatedBinding = FullScreenImageBinding.inflate(this.getLayoutInflater());
        setBinding(inflatedBinding);

        if (!LayoutVariantChecker.isTablet(this)) {
            // Phones use portrait (1); tablets use sensor landscape (6), which allows either
            // landscape direction.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        setContentView(getBinding().getRoot());
        setupPager();

        // The listener is registered after setupPager. Its onPageScrollStateChanged callback only sets the scrolling
        // flag, and onPageSelected invalidates the pager view.
        getBinding().viewPagerFullscreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                FullImageScreen.this.setScrolling(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
                // The update runs on every scroll callback, so the arrows and the tracked position
                // follow the page while it moves, not only once it settles.
                FullImageScreen.this.updateArrowVisibility(position);
                FullImageScreen.this.setPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                FullImageScreen.this.getBinding().viewPagerFullscreen.invalidate();
            }
        });

        getBinding().imageViewNext.setOnClickListener(v -> showNextImage(this, v));
        getBinding().imageViewPrevious.setOnClickListener((v) -> showPreviousImage(this, v));

    }

    public final FullScreenImageBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(FullScreenImageBinding binding) {
        this.binding = binding;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
