/*
 * Runnable whose behaviour is chosen by an integer kind fixed at construction, with the target
 * cast to the type that kind expects. Kind 0 switches the splash screen from its loading layout to
 * its start layout, and kind 1 passes the target to ConnectionManager.j. Any other kind runs a
 * blocking loop that reads a pipe in 188-byte packets and posts each complete packet to the
 * reader's writer handler. The loop ends when the reader's running flag goes false or the stream
 * ends.
 */
package app.listeners;

import android.os.Handler;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivitySplashApex;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.evvirio.screen.mirroring.tv.cast.app.databinding.SplashBinding;
import hb.MediaWriter;
import ib.TransportStreamReader;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class CaptureActionRunnable implements Runnable {
    /**
     * Values 0 and 1 have their own cases; every other value, negatives included, runs the
     * pipe-reading loop.
     */
    public final int kind;
    /**
     * Cast in run to the type the kind expects, so a mismatched pair throws ClassCastException
     * only when the runnable runs.
     */
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ActivitySplashApex activity = (ActivitySplashApex) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SplashBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE and 8 below is View.GONE, so the start layout takes
                // the loading layout's place.
                binding.startLayout.setVisibility(0);
                SplashBinding currentBinding = activity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.loadingLayout.setVisibility(8);
                return;
            }
            case 1:
                ConnectionManager.j((ConnectionManager) target);
                return;
            default: {
                TransportStreamReader reader = (TransportStreamReader) target;
                com.google.android.gms.internal.ads.u_2.d("executeVideoCapture start");
                // Priority -4 is more favourable than the default 0; because the loop below blocks
                // on read, this branch must not run on the main thread.
                android.os.Process.setThreadPriority(-4);
                // Read the capture pipe in 188-byte transport stream packets
                byte[] packet = new byte[188];
                InputStream stream = new FileInputStream(reader.inputPipe.getFileDescriptor());
                while (true) {
                    // Bytes gathered so far for the current packet; it starts at 0 for each new
                    // packet.
                    int filled = 0;
                    while (true) {
                        if (reader.running.get()) {
                            // Asking only for the missing bytes lets short reads build up one
                            // packet; for example reads of 100 and then 88 bytes complete a single
                            // 188-byte packet.
                            int remaining = 188 - filled;
                            int read;
                            try {
                                read = stream.read(packet, filled, remaining);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // An I/O error is treated like end of stream, so the loop stops.
                                read = -1;
                            }
                            // A read of 0 or -1 drops to the end log and return, discarding any
                            // partly filled packet.
                            if (read > 0) {
                                filled += read;
                                if (filled == 188) {
                                    // The task gets its own copy because the shared buffer is
                                    // overwritten by the next read while the posted task may still
                                    // be pending.
                                    byte[] packetCopy = Arrays.copyOf(packet, 188);
                                    MediaWriter writer = reader.writer;
                                    // With no writer or no handler the finished packet is dropped,
                                    // but reading goes on.
                                    if (writer != null) {
                                        com.connectsdk.service.webos.lgcast.common.connection.g_2 task = new com.connectsdk.service.webos.lgcast.common.connection.g_2(reader,
                                                packetCopy, 1);
                                        Handler handler = writer.handler;
                                        if (handler != null) {
                                            handler.post(task);
                                        }
                                    }
                                    // Leaves the inner loop so the outer loop starts the next
                                    // packet with filled back at 0.
                                    break;
                                }
                                continue;
                            }
                        }
                        com.google.android.gms.internal.ads.u_2.d("executeVideoCapture end");
                        return;
                    }
                }
            }
        }
    }

    public CaptureActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
