// Stand-in for CarouselView (not served): see CarouselView.java.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
