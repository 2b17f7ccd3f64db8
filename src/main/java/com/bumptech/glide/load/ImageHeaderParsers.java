/*
 * Finds an image's orientation or type by asking a list of ImageHeaderParser instances in order
 * and taking the first answer that is not the "unknown" value. Each public method adapts one kind
 * of source (a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer) into a callback from
 * one of the two private interfaces. The private loop getOrientationInternal (for orientation ints) or getTypeInternal (for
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

public abstract class ImageHeaderParsers {
  /**
   * For each parser a new RecyclableBufferedInputStream is built over a FileInputStream on the descriptor from
   * parcelFileDescriptorRewinder.rewindAndGet(). In the finally block RecyclableBufferedInputStream.release() is called and rewindAndGet() is called
   * again, whether the parser returned or threw.
   */
  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(@NonNull ImageHeaderParser parser) throws IOException {
            // Starts as null so the finally block skips release() when the FileInputStream or RecyclableBufferedInputStream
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

  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1, the same value getOrientationInternal returns when no parser recognises the data, so
    // callers cannot tell the two apart.
    if (is == null) {
      return -1;
    }

    // Streams that support mark are used as they are, and others are wrapped in RecyclableBufferedInputStream with the pool.
    // The mark is set once, before any parser runs, so every reset() returns to the same starting
    // byte. By the InputStream contract, reset() may throw IOException if a parser read past the
    // 5242880-byte limit.
    final InputStream toUse = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // Mark limit of 5 MB.
    toUse.mark(5242880);
    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(toUse, byteArrayPool);
            } finally {
              // Reset the stream.
              toUse.reset();
            }
          }
        });
  }

  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final ByteBuffer byteBuffer,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    if (byteBuffer == null) {
      return -1;
    }

    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(@NonNull ImageHeaderParser parser) throws IOException {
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
  private static int getOrientationInternal(
      @NonNull List<ImageHeaderParser> parsers, @NonNull OrientationReader callback)
      throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = callback.getOrientation(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Same per-parser stream handling as method getOrientation, but calls parser.getType without the pool and collects
   * the result through getTypeInternal instead of getOrientationInternal.
   */
  public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(@NonNull ImageHeaderParser parser)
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

  public static ImageHeaderParser.ImageType getType(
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
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(ImageHeaderParser parser)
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
   * Unlike the other two getType forms, this takes no pool because parser.getType is given only the buffer. A null buffer
   * gives UNKNOWN straight away.
   */
  public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getType(@NonNull ImageHeaderParser parser)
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
   * Mirrors getOrientationInternal with ImageType.UNKNOWN as the "try the next parser" sentinel. An empty list, or
   * every parser answering UNKNOWN, gives UNKNOWN.
   */
  private static ImageHeaderParser.ImageType getTypeInternal(
      @NonNull List<ImageHeaderParser> parsers, @NonNull TypeReader callback)
      throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = callback.getType(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Per-source strategy for type detection, so h can stay one loop for all three source kinds.
   */
  private interface TypeReader {

    ImageHeaderParser.ImageType getType(@NonNull ImageHeaderParser parser) throws IOException;
  }

  /**
   * Per-source strategy for orientation lookup, used by getOrientationInternal in the same way getTypeInternal uses TypeReader.
   */
  private interface OrientationReader {

    int getOrientation(@NonNull ImageHeaderParser parser) throws IOException;
  }
}
