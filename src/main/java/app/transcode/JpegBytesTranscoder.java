package app.transcode;

import android.graphics.Bitmap;

import i5.h_2;

import java.io.ByteArrayOutputStream;

import k5.x_2;

/**
 * Always encodes JPEG at quality 100, the top of the 0–100 range.
 */
public final class JpegBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBytesTranscoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public final x_2<byte[]> transcode(x_2<Bitmap> toTranscode, h_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        toTranscode.b();
        // toByteArray returns a copy, so the result stays independent of the input bitmap.
        return new s5.b_2(os.toByteArray());
    }
}
