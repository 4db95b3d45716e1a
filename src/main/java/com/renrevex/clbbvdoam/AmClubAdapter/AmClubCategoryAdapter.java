/*
 * Lists the category names of an AmClubVideoData as tappable labels and keeps one selected index
 * for the highlight. A tap first hands the tapped index to the listener registered through
 * onCategoryClick, if there is one. It then moves selectedPosition to that row and rebinds every
 * row, so the old row loses its highlight and the new one gains it. Without a listener, taps only
 * move the highlight.
 */
package com.renrevex.clbbvdoam.AmClubAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.clbbvdoam.AmClubmode.AmClubCategoryClick;
import com.renrevex.clbbvdoam.AmClubmode.AmClubNewVideo;
import com.renrevex.clbbvdoam.AmClubmode.AmClubVideoData;
import com.renrevex.clbbvdoam.R;

/**
 * Shows one row per entry of getAmClubNewVideos(); only the row at selectedPosition is drawn yellow
 * with its bottom line visible.
 */
public class AmClubCategoryAdapter extends RecyclerView.Adapter<AmClubCategoryAdapter.ViewHolder> {

    private Context context;
    private AmClubVideoData amClubVideoData;
    private AmClubCategoryClick amClubCategoryClick;
    /**
     * Starts at 0, so the first category is highlighted before any tap. It is never checked
     * against the item count.
     */
    private int selectedPosition=0;

    /**
     * The adapter keeps this reference rather than a copy, and getItemCount calls size() on
     * getAmClubNewVideos(). That list must therefore be non-null before the adapter is attached.
     */
    public AmClubCategoryAdapter(Context context, AmClubVideoData amClubVideoData) {
        this.context = context;
        this.amClubVideoData = amClubVideoData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amclubcategoryname,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


         // Both branches set the same name; only the text colour and the underline's visibility
         // depend on the selection.
         if(selectedPosition==position){
            holder.categoryname.setText(amClubVideoData.getAmClubNewVideos().get(position).getAmClubName());
            holder.categoryname.setTextColor(context.getResources().getColor(R.color.yello));
            holder.bottomview.setVisibility(View.VISIBLE);

        }else{
            holder.categoryname.setText(amClubVideoData.getAmClubNewVideos().get(position).getAmClubName());
            holder.categoryname.setTextColor(context.getResources().getColor(R.color.white));
            holder.bottomview.setVisibility(View.GONE);
        }


        // The listener captures the position it was bound with. That stays correct because every
        // tap triggers a full rebind, which sets fresh listeners. For example, with row 0
        // selected, tapping row 2 sends 2 to the listener and sets selectedPosition to 2; the
        // rebind then paints row 0 white and row 2 yellow.
        holder.categoryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(amClubCategoryClick!=null){
                    amClubCategoryClick.onCategoryclick(position);
                }
                selectedPosition=position;
                // A full refresh is used because two rows change at once: the one losing the
                // highlight and the one gaining it.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return amClubVideoData.getAmClubNewVideos().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView categoryname;
        private View bottomview;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryname = itemView.findViewById(R.id.amvdprcategoryname);
            bottomview = itemView.findViewById(R.id.bottomview);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported while leaving the
     * highlight working.
     */
    public void onCategoryClick(AmClubCategoryClick onItemListener) {
        this.amClubCategoryClick = onItemListener;
    }
}
