package app.pager;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per path. mediaType decides how every page is shown: 0 as an image, 1 as a playing
 * video.
 */
public final class MediaPagerAdapter extends PagerAdapter {
    public final Activity ac;
    public final ArrayList<String> paths;
    public final int mediaType;
    public final TextView nameLabel;
    /** The video of the page shown, the only one that plays. */
    private VideoView playing;

    public MediaPagerAdapter(Activity c, int mediaType, ArrayList<String> paths, TextView nameLabel) {
        ac = c;
        this.paths = paths;
        this.mediaType = mediaType;
        this.nameLabel = nameLabel;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the same view that instantiateItem returns.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = ac.getLayoutInflater().inflate(R.layout.design_image_item, container,
                false);
        AppCompatImageView imgDisplay = (AppCompatImageView) viewLayout.findViewById(R.id.image_view);
        VideoView videoPlay = (VideoView) viewLayout.findViewById(R.id.videoPlay);
        String path = paths.get(position);
        String filename = new File(path).getName();
        if (position == ((ViewPager) container).getCurrentItem()) nameLabel.setText(filename);
        switch (mediaType) {
            case 0:
                imgDisplay.setVisibility(View.VISIBLE);
                videoPlay.setVisibility(View.GONE);
                Glide.with(ac).load(path).into(imgDisplay);
                ((ViewPager) container).addView(viewLayout);
                break;
            case 1:
                imgDisplay.setVisibility(View.GONE);
                videoPlay.setVisibility(View.VISIBLE);
                MediaController mediaController = new MediaController(ac);
                mediaController.setAnchorView(videoPlay);
                videoPlay.setMediaController(mediaController);
                Uri video = Uri.parse(path);
                videoPlay.setVideoURI(video);
                videoPlay.requestFocus();
                // Only the page shown starts at once; a page made ahead offscreen starts when
                // setPrimaryItem makes it the page shown.
                if (position == ((ViewPager) container).getCurrentItem()) videoPlay.start();
                ((ViewPager) container).addView(viewLayout);

                break;
            case 2:
                break;
        }
        return viewLayout;
    }

    /**
     * The pager calls this with the page shown whenever it sets up its pages. When that page
     * changes, its video starts and the video of the page shown before pauses, so pages made or
     * left offscreen stay silent.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        VideoView videoPlay = (VideoView) ((View) object).findViewById(R.id.videoPlay);
        if (mediaType != 1 || videoPlay == playing) return;
        if (playing != null) playing.pause();
        playing = videoPlay;
        videoPlay.start();
    }

    /**
     * Removes the view that was returned as the page key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
