/*
 * A Glide transcoder that turns a decoded Bitmap into JPEG bytes at quality 100. It compresses the
 * bitmap into memory, hands the bitmap resource back to Glide, then wraps the bytes in a
 * BytesResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

public final class JpegBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBytesTranscoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // Must come after compress: the bitmap resource goes back to Glide, which may reuse the
        // bitmap, so it cannot be read after this line.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
