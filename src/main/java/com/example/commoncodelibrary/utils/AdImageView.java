/*
 * Image view that stamps an Ad badge onto any bitmap resource it is given. setImageResource
 * decodes the resource and copies it into a new bitmap. It then paints a filled box in the
 * configured ad colour in the top-left corner, with white bold Ad text on it, and shows the result
 * through setImageBitmap. Other ways of setting the image are left unchanged and get no badge.
 */
package com.example.commoncodelibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import resources.ColorIds;

@SuppressLint("UnknownNullness")
public final class  AdImageView extends AppCompatImageView
{
    public AdImageView(@Nullable Context context,  @Nullable AttributeSet attr) {
        super(Objects.requireNonNull(context), attr);
    }

    @Override
    public void setImageResource(int resourceId) {
        // The resource must decode to a bitmap; otherwise decodeResource returns null and the next
        // line throws.
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), resourceId);
        Bitmap.Config config = bm.getConfig();
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The badge is drawn on a fresh bitmap of the same size and config because a Canvas needs
        // a mutable bitmap, and decodeResource returns an immutable one by default.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bm, (float)0, (float)0, null);
        Paint paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(this.getContext(), ColorIds.adViewColor));
        Path path = new Path();
        paint.setStyle(Paint.Style.FILL);
        Resources resources = this.getContext().getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Sizes scale with screen density. At density 2.0 the text is 40 px, the box is 60 by 50
        // px, and the text starts at x = 2.5 with its baseline at y = 40.
        int textSize = (int)(20 * metrics.density);

        // Badge background in the top-left corner
        RectF rect = new RectF((float)0, (float)0, (float)textSize * 1.5F, (float)textSize + 10);
        path.addRect(rect, Path.Direction.CCW);
        canvas.drawPath(path, paint);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float)textSize);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("Ad", 0.5F + metrics.density, (float)textSize, paint);
        this.setImageBitmap(newBitmap);
    }
}
