/*
 * Binds music entries into rows showing the name, album name, duration and a rounded album image
 * loaded from the albumData URI string. The corner radius argument here is 6.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.brivinex.beauty.media.MusicInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class MusicAdapter extends BaseRecyclerAdapter<MusicInfo> {

    public MusicAdapter(Context context, List<MusicInfo> musics) {
        super(context, R.layout.item_music, musics);
    }

    @Override
    protected void convert(ViewHolder holder, MusicInfo item, int position) {
        holder.setText(R.id.tvName, item.musicName);
        holder.setText(R.id.tvType, item.albumName);
        // The duration is divided by 1000 before formatting, e.g. 240000 becomes 240.
        holder.setText(R.id.tvDuration, MusicLoader.formatDuration(mContext, item.duration / 1000));
        Glide.with(mContext).load(Uri.parse(item.albumData)).apply(new RequestOptions().transform(new RoundedCornerTransform(mContext, 6)).placeholder(R.drawable.placeholder_music)).into((ImageView) holder.getView(R.id.ivMusicImg));
    }
}
