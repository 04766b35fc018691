package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b_2;

import com.miridor.shreeshanidev.R;

import java.util.List;

/**
 * The list is stored by reference, so whoever changes it must notify the adapter themselves.
 */
public class CartAdapter extends RecyclerView.Adapter {
    public List<CartItem> items;
    public final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder vh = (CartViewHolder) holder;
        CartItem item = this.items.get(position);
        vh.title.setVisibility(View.GONE);
        vh.title.setText(item.title);
        b_2.e(this.context).j(item.picture).s(vh.image);
        // Each bind sets a new listener, replacing the one from the item this reused holder showed
        // before.
        vh.image.setOnClickListener(new ImageClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_cart2, parent, false);
        return new CartViewHolder(v);
    }

    public CartAdapter(Context context, List<CartItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
