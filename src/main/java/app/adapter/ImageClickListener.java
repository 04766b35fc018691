/*
 * Binds one ImageItem to the CartAdapter that created it, so a tap can launch FullImageActivity
 * through the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.miridor.shreeshanidev.ui.FullImageActivity;

public class ImageClickListener implements View.OnClickListener {
    public final ImageItem item;
    public final CartAdapter adapter;

    // Opens the tapped picture in full screen
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, FullImageActivity.class);
        // FullImageActivity must read this same "picture" key; the value is whatever item.picture
        // holds at click time.
        intent.putExtra("picture", item.picture);
        adapter.context.startActivity(intent);
    }

    public ImageClickListener(CartAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
