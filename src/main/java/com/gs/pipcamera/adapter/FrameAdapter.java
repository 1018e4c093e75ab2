/*
 * Adapter over a list of drawable resource ids that shows each as a frame thumbnail and passes the
 * tapped id to FrameSelectListener. The list is the caller's own instance, kept by reference, so
 * the caller's later changes appear here after a notify call.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gs.pipcamera.R;
import com.gs.pipcamera.listener.FrameSelectListener;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the initial empty list is never
     * read.
     */
    ArrayList<Integer> items = new ArrayList<>();
    Activity activity;
    FrameSelectListener listener;

    public FrameAdapter(Activity activity, ArrayList<Integer> items, FrameSelectListener listener){
      this.activity = activity;
      this.items = items;
      this.listener = listener;
    }
    public class FrameViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_frame);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        // Each item is a drawable resource id that is set directly as the image and also reported
        // on click, so the listener receives the same id the thumbnail shows.
        frameViewHolder.imageView.setImageResource(items.get(position));
        frameViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFrameSelected(items.get(position));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_frame_view,null);
        return new FrameViewHolder(view);
    }
}
