/*
 * Shows the AmClubContent items of one AmClubNewVideo as rows with a thumbnail, title and
 * duration. Glide loads each thumbnail and centre-crops it. Tapping a thumbnail reports that
 * item's content string and title to the listener set by onItemclickListener. setdata swaps in
 * another AmClubNewVideo and rebinds all rows, so one adapter instance can follow a change of
 * category.
 */
package com.renrevex.clbbvdoam.AmClubAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.clbbvdoam.AmClubmode.AmClubNewVideo;
import com.renrevex.clbbvdoam.AmClubmode.AmClubOnvideoClick;
import com.renrevex.clbbvdoam.R;
import com.bumptech.glide.Glide;

public class AmClubVideolistAdapter extends RecyclerView.Adapter<AmClubVideolistAdapter.ViewHolder> {

    private Context context;
    /**
     * Its getAmClubContent() list must be non-null, since getItemCount calls size() on it.
     */
    private AmClubNewVideo amClubNewVideo;
    private AmClubOnvideoClick amClubOnvideoClick;

    public AmClubVideolistAdapter(Context context, AmClubNewVideo amClubNewVideo) {

        this.context = context;
        this.amClubNewVideo = amClubNewVideo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amclubvideo_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Glide.with(context).load(amClubNewVideo.getAmClubContent().get(position).getAmClubThumbnail()).centerCrop().into(holder.videothumb);
        holder.videotitle.setText(amClubNewVideo.getAmClubContent().get(position).getAmClubTitle());
        // The duration string is shown exactly as it arrives; no formatting is applied.
        holder.duration.setText(amClubNewVideo.getAmClubContent().get(position).getAmClubDuration());

        // Only the thumbnail reacts to taps; the title and duration text do not.
        holder.videothumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(amClubOnvideoClick!=null){
                    // The arguments go in the order onvideoclick expects, content first and title
                    // second, both read from the row's current item.
                    amClubOnvideoClick.onvideoclick(amClubNewVideo.getAmClubContent().get(position).getContent(),amClubNewVideo.getAmClubContent().get(position).getAmClubTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return amClubNewVideo.getAmClubContent().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView videothumb;
        private TextView videotitle,duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            videothumb = itemView.findViewById(R.id.amvdprvideothumb);
            videotitle = itemView.findViewById(R.id.amvdprvideotitiel);
            duration = itemView.findViewById(R.id.amvdprduration);


        }
    }

    /**
     * A full refresh is needed because the new item may hold a different number of entries than
     * the old one.
     */
    public void setdata(AmClubNewVideo amClubNewVideo){
        this.amClubNewVideo = amClubNewVideo;
        notifyDataSetChanged();
    }

    /**
     * Replaces any previous listener; passing null turns off tap reporting.
     */
    public void onItemclickListener(AmClubOnvideoClick amClubOnvideoClick)
    {
        this.amClubOnvideoClick = amClubOnvideoClick;
    }
}
