/*
 * A Runnable whose kind picks one of two jobs. Kind 0 writes the first subscription plan's price
 * into the purchase screen's monthly amount text. Any other kind shuts down an AudioCapturer in a
 * fixed order: the AudioRecord is stopped and released, then the encoder's MediaCodec, then the
 * writer, and each reference is nulled afterwards. The caller decides which thread runs it; kind 0
 * touches a TextView, so it has to run on the UI thread.
 */
package app.listeners;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityPurchaseApex;
import com.google.android.gms.internal.ads.u_2;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import capture.AudioCapturer;
import capture.VideoEncoder;
import kotlin.collections.CollectionsKt;
import media.MediaWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiRunnable(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public final void run() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ActivityPurchaseApex activityPurchaseApex = (ActivityPurchaseApex) obj;
                int i3 = ActivityPurchaseApex.isAdInterstitialClickAlone;
                Intrinsics.checkNotNullParameter(activityPurchaseApex, "this$0");
                // Walks firstPlanHolder, then its first subscription offer, then that offer's
                // pricing phases; a missing holder, an empty offer list or absent phases all reach
                // checkNotNull with null, which throws.
                TextView textView = activityPurchaseApex.getBinding().txtMonthAmount;
                ProductDetails productDetail = activityPurchaseApex.firstPlanHolder;
                List<SubscriptionOfferDetails> arrayList = productDetail != null ? productDetail.getSubscriptionOfferDetails() : null;
                SubscriptionOfferDetails skuDetail = arrayList != null ? CollectionsKt.firstOrNull(arrayList) : null;
                PricingPhases skuOffer = skuDetail != null ? skuDetail.getPricingPhases() : null;
                Intrinsics.checkNotNull(skuOffer);
                // Only the first pricing phase is read; Play Billing lists phases in order, so an
                // offer that opens with an introductory phase shows that phase's formatted price.
                PricingPhase pricingPhase = (PricingPhase) skuOffer.getPricingPhaseList().get(0);
                textView.setText(pricingPhase != null ? pricingPhase.getFormattedPrice() : null);
                return;
            default:
                AudioCapturer audioCapturer = (AudioCapturer) obj;
                try {
                    u_2.d("stopCapture");
                    // Only a capturer whose running flag is true is torn down; the flag is cleared
                    // first, so a later run fails this check.
                    if (audioCapturer.running.get()) {
                        audioCapturer.running.set(false);
                        AudioRecord audioRecord = audioCapturer.audioRecord;
                        if (audioRecord != null) {
                            // stop comes before release, and the field is nulled afterwards, so
                            // the capturer keeps no reference to a released AudioRecord.
                            audioRecord.stop();
                        }
                        u_2.d("audio close 1 ok");
                        AudioRecord audioRecord2 = audioCapturer.audioRecord;
                        if (audioRecord2 != null) {
                            audioRecord2.release();
                        }
                        audioCapturer.audioRecord = null;
                        u_2.d("audio close 2 ok");
                        VideoEncoder videoEncoder = audioCapturer.encoder;
                        if (videoEncoder != null) {
                            u_2.d("close");
                            // The encoder's codec gets the same stop, release and null sequence,
                            // and then the capturer drops the encoder itself.
                            MediaCodec mediaCodec = videoEncoder.codec;
                            if (mediaCodec != null) {
                                mediaCodec.stop();
                            }
                            MediaCodec mediaCodec2 = videoEncoder.codec;
                            if (mediaCodec2 != null) {
                                mediaCodec2.release();
                            }
                            videoEncoder.codec = null;
                        }
                        audioCapturer.encoder = null;
                        u_2.d("audio close 3 ok");
                        MediaWriter mediaWriter = audioCapturer.writer;
                        if (mediaWriter != null) {
                            // The writer is stopped last and then dropped, completing the teardown
                            // order of recorder, codec, writer.
                            mediaWriter.stop();
                        }
                        audioCapturer.writer = null;
                        u_2.d("audio close 4 ok");
                        return;
                    }
                    // Reached when running was already false, so a second stop ends in the catch
                    // like any teardown failure and run returns normally. An exception in any
                    // earlier step also lands there and skips the remaining steps.
                    throw new Exception("not started");
                } catch (Exception e2) {
                    u_2.c(e2);
                    return;
                }
        }
    }
}
