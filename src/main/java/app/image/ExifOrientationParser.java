package app.image;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Supplies only EXIF orientation. The type queries always report UNKNOWN.
 */
public final class ExifOrientationParser implements load.HeaderParser {
    @Override
    public final int getOrientation(InputStream is, pooling.ArrayPool byteArrayPool) throws IOException {
        int orientation = new ExifInterface(is).getAttributeInt("Orientation", 1);
        // A stored 0 is reported as -1. Any other value, including the default 1 for a missing
        // tag, is returned as read.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final ImageHeaderParser$ImageType getStreamType(InputStream is) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getBufferType(ByteBuffer buffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
