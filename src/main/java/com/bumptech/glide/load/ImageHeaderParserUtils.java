/*
 * Asks a list of header parsers, in list order, for an image's orientation or type, and stops at
 * the first parser with a definite answer. A stream without mark support is wrapped in a
 * RecyclableBufferedInputStream that uses the shared byte array pool. The stream is marked once
 * and reset after every parser, so each parser reads from the same start.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark limit in bytes. Every reset below depends on no parser reading past this limit.
    is.mark(5242880);

    int orientation = -1;
    int size = parsers.size();
    for (int i = 0; i < size; ++i) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Reset runs even when a parser throws. The exception still propagates, though, so the
        // remaining parsers are not tried.
        is.reset();
      }
      // A result of -1 means this parser found no orientation, so the next parser is asked. If
      // every parser gives -1, the method returns -1.
      if (orientation != -1) {
        break;
      }
    }

    return orientation;
  }

  public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    is.mark(5242880);

    int size = parsers.size();
    for (int i = 0; i < size; ++i) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageType result = parser.getType(is);
        if (result != ImageType.UNKNOWN) {
          // If we see a definitive result, stop.
          return result;
        }
      } finally {
        is.reset();
      }
    }

    return ImageType.UNKNOWN;
  }
}
