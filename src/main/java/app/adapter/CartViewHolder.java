/*
 * Looks up the title TextView and picture ImageView of one raw_cart2 row once, so CartAdapter can
 * bind them without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miridor.shreeshanidev.R;

public class CartViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView image;

    public CartViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.tvTitle);
        this.image = (ImageView) itemView.findViewById(R.id.ivPic);
    }
}
