/*
 * Shows local videos with a duration label and a thumbnail. Glide takes the thumbnail from the
 * video path, and the selected row gets a framed background while the others use the plain
 * background colour.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.brivinex.beauty.media.VideoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class VideoAdapter2 extends BaseRecyclerAdapter<VideoInfo> {

    /**
     * Defaults to 0, so the first video is selected until setSelected is called.
     */
    private int selectedPosition;

    public VideoAdapter2(Context context, List<VideoInfo> list) {
        super(context, R.layout.item_video, list);
    }

    public VideoInfo getSelectedItem(){
        // Throws if the list is empty or the stored position is outside it.
        return this.getItems().get(selectedPosition);
    }

    public void setSelected(int pos){
        this.selectedPosition = pos;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, VideoInfo videoInfo, int position) {
        // The value formatted as the duration is videoInfo.size divided by 1000; for example,
        // 45000 becomes 45.
        holder.setText(R.id.tvDuration, MusicLoader.formatDuration(this.context, (long) (videoInfo.size / 1000)));
        // Glide reads the frame time in microseconds, so 1000000 takes the frame at one second.
        // The placeholder shows while it loads.
        RequestOptions options = new RequestOptions().frame(1000000L).centerCrop().placeholder(R.drawable.placeholder_music);
        Glide.with(this.context)
                .applyDefaultRequestOptions(options)
                .load(videoInfo.path)
                .into((ImageView)holder.getView(R.id.ivVideoImg));
        if(position == selectedPosition){
            holder.getView(R.id.ivVideoImg).setBackground(this.context.getResources().getDrawable(R.drawable.shape_photo_rect_f));
        } else {
            holder.getView(R.id.ivVideoImg).setBackgroundColor(this.context.getResources().getColor(R.color.background));
        }
    }
}
