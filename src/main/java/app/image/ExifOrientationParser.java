/*
 * Reads orientation from the EXIF Orientation tag through ExifInterface, for both streams and byte
 * buffers, and reports every image type as UNKNOWN.
 */
package app.image;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        int orientation = new ExifInterface(is).getAttributeInt("Orientation", 1);
        // A missing tag gives the default 1; a stored 0 is mapped to -1, the value Glide's header
        // parsers use for an unknown orientation.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(ByteBuffer buffer, ArrayPool pool) throws IOException {
        // The buffer is wrapped as a stream so both overloads share one EXIF reading path.
        return getOrientation(ByteBufferUtil.toStream(buffer), pool);
    }
}
