/*
 * Shows a list of browser entries, each with an icon and a title, and reports taps through a
 * Kotlin Function2 callback. Binding attaches a BrowserClickListener that holds the item and its
 * position and calls the callback with both. The list is held directly and may be null.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import models.BrowserItem;

public final class BrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final List<? extends BrowserItem> browsers;
   /**
    * Receives the tapped BrowserItem and its adapter position, and its Unit result is ignored.
    */
   public final kotlin.jvm.functions.Function2<BrowserItem, Integer, kotlin.Unit> callback;

   public BrowserAdapter(Context context, ArrayList listBrowser, kotlin.jvm.functions.Function2<BrowserItem, Integer, kotlin.Unit> callback) {
      this.browsers = listBrowser;
      this.callback = callback;
   }

   @Override
   public int getItemCount() {
      List browsers = this.browsers;
      int count;
      // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
      if (browsers != null) {
         Objects.requireNonNull(browsers);
         count = browsers.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public int getItemViewType(int i) {
      // Every row uses the same view type and layout.
      return 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      // The incoming position is overwritten by viewHolder.getAdapterPosition(). That value picks the item and is
      // also the position passed to the callback.
      i = viewHolder.getAdapterPosition();
      List browsers = this.browsers;
      Objects.requireNonNull(browsers);
      final BrowserItem modelBrowser = (BrowserItem) browsers.get(i);
      final BrowserViewHolder holder = (BrowserViewHolder) viewHolder;
      // icon must be a drawable resource id.
      holder.icon.setImageResource(modelBrowser.icon);
      holder.titleView.setText(modelBrowser.title);
      viewHolder.itemView.setOnClickListener(new BrowserClickListener(this, modelBrowser, i));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
      View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.design_browsers, recyclerView, false);
      return new BrowserViewHolder(view);
   }

   /**
    * Static because it needs nothing from the adapter instance.
    */
   public static final class BrowserViewHolder extends RecyclerView.ViewHolder {
      public final ImageView icon;
      public final TextView titleView;

      public BrowserViewHolder(View itemView) {
         super(itemView);
         View child = itemView.findViewById(R.id.icon);
         // The layout's icon and txt views must be an ImageView and a TextView, or these casts
         // throw ClassCastException.
         this.icon = (ImageView)child;
         child = itemView.findViewById(R.id.txt);
         this.titleView = (TextView)child;
      }
   }
}
