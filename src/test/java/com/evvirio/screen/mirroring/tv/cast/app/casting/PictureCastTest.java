/*
 * Casts a picture by tapping an album item, as a user would. It checks that the image pager sends
 * that picture to the rig's TV and that swiping sends the next one. The static cast helper is also
 * used by other tests; it opens the hub first, so the TV is connected before the tap.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static com.evvirio.screen.mirroring.tv.cast.app.casting.CastRig.paths;

import com.evvirio.screen.mirroring.tv.cast.app.mediafiles.ActivityImageViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.media.listener.AlbumAdapter;
import app.media.listener.ItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class PictureCastTest {
    private CastRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    /** Taps this picture of an album while the hub is open, as a user does. */
    static ActivityImageViewPager cast(CastRig rig, int picture, File... files) {
        ActivityScreenCastingApex hub = rig.hub();
        // The click listener is built directly for the item at index picture and clicked with a
        // null view. The adapter gets its own copy of the paths. This helper passes 0 where the
        // video helper passes 1.
        new ItemClickListener(new AlbumAdapter(hub, new ArrayList<>(paths(files)), 0), picture).onClick(null);
        return rig.follow(hub, ActivityImageViewPager.class);
    }

    @Test
    public void pagerCastsThePictureAndSwipingCastsTheNext() throws Exception {
        File first = rig.picture("first.png");
        File second = rig.picture("second.png");
        ActivityImageViewPager pager = cast(rig, 0, first, second);

        // Each picture's request must reach the local server and get a 200 with the PNG type and
        // the file's 70 bytes.
        rig.awaitTv("SetAVTransportURI http://127.0.0.1:", "first.png -> 200 image/png, 70 bytes");
        rig.awaitTv("Play (PLAYING)");
        // Clearing what the TV has recorded makes sure the next wait can only match the second
        // picture, not the first.
        rig.forgetTv();
        // Moving the pager to page 1 does what a swipe would.
        pager.binding.viewPager.setCurrentItem(1);
        rig.awaitTv("SetAVTransportURI http://127.0.0.1:", "second.png -> 200 image/png, 70 bytes");
    }
}
