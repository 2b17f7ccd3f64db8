package com.example.commoncodelibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), resourceId);
        Bitmap.Config config = bm.getConfig();
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
        Canvas c = new Canvas(newBitmap);
        c.drawBitmap(bm, (float)0, (float)0, (Paint)null);
        Paint paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(this.getContext(), ColorIds.adViewColor));
        Path path = new Path();
        paint.setStyle(Paint.Style.FILL);
        Resources resources = this.getContext().getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        int attr = (int)(20 * metrics.density);

        // Badge background in the top-left corner
        RectF rect = new RectF((float)0, (float)0, (float)attr * 1.5F, (float)attr + 10);
        path.addRect(rect, Path.Direction.CCW);
        c.drawPath(path, paint);
        paint = new Paint();
        paint.setColor(-1);
        Paint.Style textStyle = Paint.Style.FILL;
        paint.setStyle(textStyle);
        paint.setTextSize((float)attr);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        c.drawText("Ad", 0.5F + metrics.density, (float)attr, paint);
        this.setImageBitmap(newBitmap);
    }
}
