/*
 * Pins down library behaviour the app relies on: how DataCollectionSettings resolves the
 * data-collection flag, and how Glide's ImageHeaderParserUtils reads orientation and type from
 * image headers. The flag tests change the manifest meta-data through Robolectric's package
 * manager shadow and write the named prefs file in device-protected storage. The image tests feed
 * hand-built byte arrays through one or more parsers.
 */
package com.renlanex.tasbih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.firebase.DataCollectionSettings;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * The same key names both the manifest meta-data and the preference, so both sources are
     * tested against one name.
     */
    private static final String KEY = "firebase_data_collection_default_enabled";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One pool supplies the byte arrays that every parse in this class borrows.
     */
    private final ArrayPool pool = new LruArrayPool();
    private final ImageHeaderParser glide = new DefaultImageHeaderParser();

    private boolean enabled(String name) {
        // A fresh instance is built for each call, with a no-op listener, because only the
        // resolved dataCollectionEnabled field is read.
        return new DataCollectionSettings(ctx, name, event -> { }).dataCollectionEnabled;
    }

    private void setManifestFlag(boolean value) {
        Bundle meta = new Bundle();
        meta.putBoolean(KEY, value);
        // Replacing applicationInfo.metaData on the shadow's package info changes what later
        // manifest lookups see.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData = meta;
    }

    // No preference -> the manifest meta-data, no meta-data either -> true.
    @Test
    public void dataCollectionFromManifestElseTrue() {
        assertTrue(enabled("app"));
        setManifestFlag(false);
        assertFalse(enabled("app"));
    }

    // A flag stored in the prefs file of that name wins over the manifest.
    @Test
    public void dataCollectionPrefsOfItsNameWin() {
        setManifestFlag(false);
        // The prefs file name ends with the instance name. A value stored for app is therefore not
        // seen by other, which falls back to the manifest's false.
        ContextCompat.createDeviceProtectedStorageContext(ctx)
                .getSharedPreferences("com.google.firebase.common.prefs:app", 0)
                .edit().putBoolean(KEY, true).commit();
        assertTrue(enabled("app"));
        assertFalse(enabled("other"));
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        // The (byte) cast keeps the low eight bits, so values from 0x80 to 0xFF become negative
        // bytes with the same bit pattern. This lets the tables be written as unsigned values.
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    // JPEG whose APP1 Exif segment holds one IFD entry: orientation (0x0112) = 6.
    private static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0x00, 0x2A, 0, 0, 0, 8,
            0x00, 0x01, 0x01, 0x12, 0x00, 0x03, 0, 0, 0, 1, 0x00, 0x06, 0, 0, 0, 0, 0, 0,
            0xFF, 0xD9);
    // PNG signature and IHDR of a 1x1 image, 8 bits, colour type 6 (RGBA).
    private static final byte[] PNG = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A,
            0, 0, 0, 0x0D, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0, 0, 0, 0);

    // With Glide's parser: EXIF orientation, PNG with alpha and JPEG types; null stream.
    @Test
    public void imageHeaderOrientationAndType() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(glide);
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(JPEG), pool));
        // A null stream gives -1 for orientation and UNKNOWN for type rather than an exception.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null, pool));
    }

    /** A stream without mark/reset support, as a network stream would be. */
    private static InputStream unmarkable(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // Only read() is overridden, so markSupported() keeps InputStream's default of false and
        // mark/reset are unavailable.
        return new InputStream() {
            @Override
            public int read() {
                return in.read();
            }
        };
    }

    // A parser that reads and finds nothing does not move the next one's start; a stream
    // without mark support is wrapped so that it can be rewound.
    @Test
    public void eachParserStartsAtTheBeginningOfAnUnmarkableStream() throws IOException {
        // This parser swallows the first five bytes and reports nothing. If the utils did not
        // rewind, Glide would start past the header and miss both results.
        ImageHeaderParser consumer = new ImageHeaderParser() {
            private int eat(InputStream is) throws IOException {
                is.read(new byte[5]);
                return -1;
            }

            @Override
            public ImageType getType(InputStream is) throws IOException {
                eat(is);
                return ImageType.UNKNOWN;
            }

            @Override
            public ImageType getType(ByteBuffer bb) {
                return ImageType.UNKNOWN;
            }

            @Override
            public int getOrientation(InputStream is, ArrayPool p) throws IOException {
                return eat(is);
            }

            @Override
            public int getOrientation(ByteBuffer bb, ArrayPool p) {
                return -1;
            }
        };
        List<ImageHeaderParser> parsers = Arrays.asList(consumer, glide);
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(JPEG), pool));
        assertEquals(ImageType.PNG_A, ImageHeaderParserUtils.getType(parsers, unmarkable(PNG), pool));
    }
}
