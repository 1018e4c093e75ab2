/*
 * Adapter that lists PipImageItem thumbnails loaded through Glide from each item's resource id. A
 * tap reports that item's pip image together with the id to PipImageSelectListener. Card and image
 * sizes are fixed once per holder in onCreateViewHolder through applyCardSize, using AppConstants'
 * scaled dimensions. Binding therefore only loads the image and sets the click handler.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.pipcamera.R;
import com.gs.pipcamera.classes.PipImageItem;
import com.gs.pipcamera.listener.PipImageSelectListener;
import com.gs.pipcamera.util.AppConstants;

import java.util.ArrayList;

public class PipImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<PipImageItem> items = new ArrayList<>();
    PipImageSelectListener listener;

    public PipImageAdapter(Activity activity, ArrayList<PipImageItem> items, PipImageSelectListener listener){
      this.activity = activity;
      this.items = items;
      this.listener = listener;
    }
    public class PipImageViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        CardView cardView;
        public PipImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_pipimgview);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * The image is one unit smaller than the card in each direction (19 by 12 against 20 by 13),
     * leaving a border of card around it; change both pairs together to keep that border. The
     * layout params are changed in place before the view is attached, so the first layout uses
     * them.
     */
    public void applyCardSize(PipImageViewHolder pipImageViewHolder){
        pipImageViewHolder.cardView.getLayoutParams().width =  AppConstants.scaledWidth(20.0f);
        pipImageViewHolder.cardView.getLayoutParams().height = AppConstants.scaledHeight(13.0f);
        pipImageViewHolder.imageView.getLayoutParams().width = AppConstants.scaledWidth(19.0f);
        pipImageViewHolder.imageView.getLayoutParams().height = AppConstants.scaledHeight(12.0f);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PipImageViewHolder pipImageViewHolder = (PipImageViewHolder)holder;
        // Glide loads the drawable id into the view. Rebinding a recycled holder starts a new load
        // into the same view.
        Glide.with(activity).load(items.get(position).getImageResId()).placeholder(0).into(pipImageViewHolder.imageView);
        pipImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values come from the same item, so the listener gets the pip image and its
                // thumbnail id as a matched pair.
                listener.onPipImageSelected(items.get(position).getPipImage(),items.get(position).getImageResId());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_pipimage_view,null);
        PipImageViewHolder pipImageViewHolder  = new PipImageViewHolder(view);
        // Sizing here rather than in bind means it runs once per created holder, not on every
        // rebind while scrolling.
        applyCardSize(pipImageViewHolder);
        return pipImageViewHolder;
    }
}
