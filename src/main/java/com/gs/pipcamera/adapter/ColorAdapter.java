/*
 * RecyclerView adapter that shows one button per entry of a color-int array, painted in that
 * color, and reports the tapped color to a ColorSelectListener. The item count follows the array
 * length, so the array must not be null, and changes to its contents appear only after a notify
 * call.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gs.pipcamera.R;
import com.gs.pipcamera.listener.ColorSelectListener;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
   ColorSelectListener listener;
    /**
     * Packed color ints, one per item. The same array is read at bind time and again on click.
     */
    int[] colors;

    public ColorAdapter(Activity activity, int[] colors, ColorSelectListener listener){
        this.activity = activity;
        this.colors = colors;
        this.listener = listener;
    }
    public class ColorViewHolder extends RecyclerView.ViewHolder{

        Button button;
        public ColorViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_style);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
       colorViewHolder.button.setBackgroundColor(colors[position]);
        colorViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The listener receives the color value itself rather than the position, so the
                 // receiver does not need its own copy of the array.
                 listener.onColorSelected(colors[position]);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView attaches the view itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_color_adapter_view,null);
        return new ColorViewHolder(view);
    }
}
