/*
 * Supplies ViewPager pages built from a list of GuideSlide entries, with the page count taken from
 * the list size. Each page inflates the sliding-guide layout. Glide loads the slide's image
 * resource into it, and the title and description texts are set. The page view itself is added to
 * the container and returned as the page key.
 */
package app.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.screen.mirroring.tv.cast.app.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Each slide gets its own inflated view. That view is what instantiateItem returns, what isViewFromObject
 * compares and what destroyItem removes.
 */
public final class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<GuideSlide> slides;

    public GuidePagerAdapter(Context context, ArrayList<GuideSlide> arrayList) {
        this.context = context;
        this.slides = arrayList;
        // The inflater is created once from the context and reused for every page.
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches only the exact view that instantiateItem returned for it.
        return view.equals(obj);
    }

    public final void e() {
    }

    public final void f() {
    }

    @Override
    public final int getCount() {
        // If the shared list changes, notifyDataSetChanged must be called before the pager picks
        // up the new size.
        return this.slides.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View inflate = this.inflater.inflate(R.layout.layout_sliding_guide, viewGroup, false);
        // Throws IndexOutOfBoundsException if the position is outside the list.
        GuideSlide guideSlide = this.slides.get(i);
        GuideSlide guideSlide2 = guideSlide;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_sliding);
        TextView findViewById = (TextView) inflate.findViewById(R.id.txtTitle);
        TextView findViewById2 = (TextView) inflate.findViewById(R.id.txtDesc);
        // The id is boxed to Integer, so Glide loads it as a drawable resource id.
        Glide.with(this.context).load(Integer.valueOf(guideSlide2.imageRes)).into((ImageView) imageView);
        findViewById.setText(guideSlide2.title);
        findViewById2.setText(guideSlide2.description);
        // The view added here is the same object that destroyItem later removes.
        viewGroup.addView(inflate, 0);
        return inflate;
    }
}
