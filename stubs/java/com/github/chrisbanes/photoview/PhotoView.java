// Stand-in for PhotoView (not served): an ImageView that, while zoomable, doubles its scale around
// the tapped point on a double tap and goes back on the next; setDisplayMatrix applies a matrix's
// scale and translation.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean zoomable = true;
    private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScaleX() > 1f ? 1f : 2f;
            setPivotX(e.getX());
            setPivotY(e.getY());
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    });

    public PhotoView(Context context) { super(context); }
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean setDisplayMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        setScaleX(v[Matrix.MSCALE_X]);
        setScaleY(v[Matrix.MSCALE_Y]);
        setTranslationX(v[Matrix.MTRANS_X]);
        setTranslationY(v[Matrix.MTRANS_Y]);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
