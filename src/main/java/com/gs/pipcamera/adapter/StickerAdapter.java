/*
 * Adapter that shows each drawable resource id in its list as a sticker thumbnail and passes the
 * tapped id to StickerSelectListener. It follows the same bind-and-report pattern as FrameAdapter,
 * with its own item layout and listener, and it keeps the caller's list by reference.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gs.pipcamera.R;
import com.gs.pipcamera.listener.StickerSelectListener;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor overwrites this, so items is the caller's list, and getItemCount reads that
     * list's current size.
     */
    ArrayList<Integer> items = new ArrayList<>();
    Activity activity;
    StickerSelectListener listener;

    public StickerAdapter(Activity activity, ArrayList<Integer> items, StickerSelectListener listener){
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }
    public class StickerViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_sticker);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // setImageResource loads the drawable at each bind on the calling thread. A tap reports
        // this same id.
        stickerViewHolder.imageView.setImageResource(items.get(position));
        stickerViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStickerSelected(items.get(position));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView attaches the view itself when it adds the
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_sticker_view,null);
        return new StickerViewHolder(view);
    }
}
