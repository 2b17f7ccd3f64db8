/*
 * Finds an image's orientation or type by asking a list of ImageHeaderParser instances in order
 * and taking the first answer that is not the "unknown" value. Each public method adapts one kind
 * of source (a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer) into a callback from
 * one of the two private interfaces. The private loop d (for orientation ints) or h (for
 * ImageType) then runs that callback against every parser. The callbacks also put the shared
 * source back in place after every parser so the next parser can read it too.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public abstract class a_2 {
  /**
   * For each parser a new y_2 is built over a FileInputStream on the descriptor from
   * parcelFileDescriptorRewinder.a(). In the finally block y_2.d() is called and a() is called
   * again, whether the parser returned or threw.
   */
  public static int a(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(@NonNull ImageHeaderParser parser) throws IOException {
            // Starts as null so the finally block skips d() when the FileInputStream or y_2
            // constructor throws before assignment.
            RecyclableBufferedInputStream markableInputStream = null;
            try {
              markableInputStream =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(markableInputStream, byteArrayPool);
            } finally {
              if (markableInputStream != null) {
                markableInputStream.release();
              }
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  public static int b(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1, the same value d returns when no parser recognises the data, so
    // callers cannot tell the two apart.
    if (is == null) {
      return -1;
    }

    // Streams that support mark are used as they are, and others are wrapped in y_2 with the pool.
    // The mark is set once, before any parser runs, so every reset() returns to the same starting
    // byte. By the InputStream contract, reset() may throw IOException if a parser read past the
    // 5242880-byte limit.
    final InputStream toUse = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // Mark limit of 5 MB.
    toUse.mark(5242880);
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(toUse, byteArrayPool);
            } finally {
              // Reset the stream.
              toUse.reset();
            }
          }
        });
  }

  public static int c(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final ByteBuffer byteBuffer,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    if (byteBuffer == null) {
      return -1;
    }

    return d(
        parsers,
        new g_2() {
          @Override
          public int a(@NonNull ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(byteBuffer, byteArrayPool);
            } finally {
              // Called in finally, so it runs after every parser, including one that threw.
              com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
            }
          }
        });
  }

  /**
   * Walks the parsers in list order and stops at the first result other than -1. For example, with
   * parsers [p1, p2, p3], if p1 gives -1 and p2 gives 6, the result is 6 and p3 is never called.
   * An empty list gives -1, and an IOException from any parser leaves the loop at once and
   * propagates.
   */
  private static int d(
      @NonNull List<ImageHeaderParser> parsers, @NonNull g_2 callback)
      throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = callback.a(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Same per-parser stream handling as method a, but calls parser.c without the pool and collects
   * the result through h instead of d.
   */
  public static ImageHeaderParser.ImageType e(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser)
              throws IOException {
            RecyclableBufferedInputStream markableInputStream = null;
            try {
              markableInputStream =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getType(markableInputStream);
            } finally {
              if (markableInputStream != null) {
                markableInputStream.release();
              }
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType f(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    final InputStream toUse = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // Mark limit of 5 MB.
    toUse.mark(5242880);
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
              throws IOException {
            try {
              return parser.getType(toUse);
            } finally {
              // Reset the stream.
              toUse.reset();
            }
          }
        });
  }

  /**
   * Unlike e and f, this takes no pool because parser.a is given only the buffer. A null buffer
   * gives UNKNOWN straight away.
   */
  public static ImageHeaderParser.ImageType g(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser)
              throws IOException {
            try {
              return parser.getType(byteBuffer);
            } finally {
              com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
            }
          }
        });
  }

  /**
   * Mirrors d with ImageType.UNKNOWN as the "try the next parser" sentinel. An empty list, or
   * every parser answering UNKNOWN, gives UNKNOWN.
   */
  private static ImageHeaderParser.ImageType h(
      @NonNull List<ImageHeaderParser> parsers, @NonNull h_2 callback)
      throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = callback.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Per-source strategy for type detection, so h can stay one loop for all three source kinds.
   */
  private interface h_2 {

    ImageHeaderParser.ImageType a(@NonNull ImageHeaderParser parser) throws IOException;
  }

  /**
   * Per-source strategy for orientation lookup, used by d in the same way h uses h_2.
   */
  private interface g_2 {

    int a(@NonNull ImageHeaderParser parser) throws IOException;
  }
}
