package canvas.util;

import android.graphics.Canvas;

public abstract class CanvasUtils {

    public static int saveLayerAlpha(Canvas canvas,
                          float left,
                          float top,
                          float right,
                          float bottom,
                          int alpha) {
        int result;
        result = canvas.saveLayerAlpha(left, top, right, bottom, alpha);

        return result;
    }
}
