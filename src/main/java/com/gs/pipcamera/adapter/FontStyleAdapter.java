/*
 * Adapter that renders one button per font file name, each drawn in its own typeface loaded from
 * the assets' textfonts folder, and hands the tapped typeface to FontSelectListener. Names must
 * match files under that folder exactly, because the asset path is built by plain concatenation.
 */
package com.gs.pipcamera.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gs.pipcamera.R;
import com.gs.pipcamera.listener.FontSelectListener;

public class FontStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String[] fontNames;
    Activity activity;
    /**
     * Shared scratch field that every bind and every click overwrites. After scrolling it holds
     * whichever font was loaded last, not the font of any particular item.
     */
    Typeface typeface;
    FontSelectListener listener;

    public FontStyleAdapter(Activity activity, String[] fontNames, FontSelectListener listener){
        this.activity = activity;
        this.fontNames = fontNames;
        this.listener = listener;


    }
    public class FontViewHolder extends RecyclerView.ViewHolder{

        Button button;
        public FontViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_style);
        }
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;

        // The typeface is loaded from assets again on every bind; nothing is cached between binds.
        typeface = Typeface.createFromAsset(activity.getAssets(),"textfonts/"+fontNames[position]);
        fontViewHolder.button.setTypeface(typeface);
        fontViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reloads from this position's file instead of reusing the field, because by tap
              // time the field may hold another item's font.
              typeface = Typeface.createFromAsset(activity.getAssets(),"textfonts/"+fontNames[position]);
              listener.onFontSelected(typeface);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_adapter_view,null);
        return new FontViewHolder(view);
    }
}
