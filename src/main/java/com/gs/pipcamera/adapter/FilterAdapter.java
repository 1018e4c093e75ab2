/*
 * Adapter for a fixed row of nine filter previews, each rendered from the one Bitmap given at
 * construction. onBindViewHolder picks the filter by position, mixing the app's own ImageFilters
 * methods with presets from the ImageFilter library. A tap reports only the position to
 * FilterSelectListener, so the receiver must map positions 0 to 8 to the same filters in the same
 * order for the applied effect to match the preview.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gs.pipcamera.R;
import com.gs.pipcamera.filter.ImageFilters;
import com.gs.pipcamera.listener.FilterSelectListener;

import java.util.ArrayList;

import net.alhazmy13.imagefilter.ImageFilter;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Integer> items = new ArrayList<>();
    Activity activity;
    FilterSelectListener listener;
    /**
     * Source image for every preview. Each bind filters it again, so a preview is recomputed
     * whenever its holder is rebound rather than cached.
     */
    Bitmap bitmap;

    public FilterAdapter(Activity activity, Bitmap bitmap, FilterSelectListener listener){
       this.activity = activity;
       this.bitmap = bitmap;
       this.listener = listener;
    }
    public class FilterViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_filterview);

        }
    }

    @Override
    public int getItemCount() {
        // Matches the nine position branches in onBindViewHolder, positions 0 through 8; the count
        // and the branches must change together.
        return 9;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder)holder;
        // Positions 0, 7 and 8 use the app's ImageFilters helpers and the others use library
        // presets. Position 5 passes extra numeric arguments to the LIGHT preset.
        if(position == 0){
            filterViewHolder.imageView.setImageBitmap(ImageFilters.applyStrengthFilter(bitmap, 45));

        }
        else if(position == 1){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SOFT_GLOW));
        }
        else if(position == 2){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SKETCH));
        }
        else if(position == 3){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.TV));

        }
        else if(position == 4){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.OLD));
        }
        else if(position == 5){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LIGHT,200, 200, 30));
        }
        else if(position == 6){
            filterViewHolder.imageView.setImageBitmap(ImageFilter.applyFilter(bitmap, ImageFilter.Filter.HDR));
        }
        else if(position == 7){

            filterViewHolder.imageView.setImageBitmap(ImageFilters.applyToneFilter(bitmap));
        }
        else if(position == 8){

            filterViewHolder.imageView.setImageBitmap(ImageFilters.applyShadeFilter(bitmap));
        }

        filterViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is reported, not the filtered bitmap, so the receiver applies the
                // chosen effect itself.
                listener.onFilterSelected(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_filter_view,null);
        return new FilterViewHolder(view);
    }
}
