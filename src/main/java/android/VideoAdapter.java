/*
 * Binds video entries into cells showing a formatted duration label and a centre-cropped
 * thumbnail, which Glide decodes from the file path.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.brivinex.beauty.media.VideoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<VideoInfo> {

    public VideoAdapter(Context context, List<VideoInfo> videos) {
        super(context, R.layout.item_media_video, videos);
    }

    @Override
    protected void convert(ViewHolder holder, VideoInfo item, int position) {
        // The label value is item.size divided by 1000, e.g. 65000 gives 65, which is then passed
        // to formatDuration.
        holder.setText(R.id.tvDuration, MusicLoader.formatDuration(mContext, item.size / 1000));
        // thumbnail taken at one second into the video
        RequestOptions options = new RequestOptions().frame(1 * 1000l * 1000).centerCrop().placeholder(R.drawable.placeholder_music);
        Glide.with(mContext).applyDefaultRequestOptions(options).load(item.path).into((ImageView) holder.getView(R.id.ivVideoImg));
    }
}
