/*
 * Feeds a RecyclerView from a list of ImageItem: onCreateViewHolder inflates raw_cart2 into a
 * CartViewHolder, and onBindViewHolder hides the title, loads the item's picture with Glide and
 * attaches an ImageClickListener that uses this adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.miridor.shreeshanidev.R;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference in the constructor, so getItemCount always reads the list's current
     * size.
     */
    public List<ImageItem> items;
    public final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder vh = (CartViewHolder) holder;
        ImageItem item = this.items.get(position);
        vh.title.setVisibility(View.GONE);
        vh.title.setText(item.title);
        Glide.with(this.context).load(item.picture).into(vh.image);
        // A new listener per bind captures the current item, so a recycled holder never opens an
        // item it no longer shows.
        vh.image.setOnClickListener(new ImageClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_cart2, parent, false);
        return new CartViewHolder(v);
    }

    public CartAdapter(Context context, List<ImageItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
