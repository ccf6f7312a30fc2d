/*
 * Forwards a tap on a browser row to BrowserAdapter's callback, passing the item and the position
 * captured when the row was bound.
 */
package app.adapters;

import android.view.View;

import models.BrowserItem;

public final class BrowserClickListener implements View.OnClickListener {
   public final BrowserAdapter adapter;
   public final BrowserItem browser;
   public final int position;

   public BrowserClickListener(BrowserAdapter adapter, BrowserItem browser, int position) {
      this.adapter = adapter;
      this.browser = browser;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      BrowserAdapter adapter = this.adapter;
      BrowserItem modelBrowser = this.browser;
      // The position is the bind-time value, so it can differ from the row's current position if
      // the list changed without a rebind.
      adapter.callback.invoke(modelBrowser, this.position);
   }
}
