/*
 * Binds audio entries into list rows that show the name, the artist, a formatted duration and a
 * rounded album image. It also supplies the fast-scroll bubble with a single upper-case letter for
 * each row. The row binding and the bubble text both read the mData list inherited from
 * BaseRecyclerAdapter, so the bubble always reflects the row at the scroller's position.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.brivinex.beauty.media.MusicInfo;
import com.brivinex.beauty.widget.fastscroll.views.FastScrollRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class AudioAdapter extends BaseRecyclerAdapter<MusicInfo> implements FastScrollRecyclerView.BubbleTextGetter {

    private static final String TAG = "nh";

    public AudioAdapter(Context context, List<MusicInfo> audios) {
        super(context, R.layout.item_media_audio, audios);
    }

    @NonNull
    @Override
    public String getTextToShowInBubble(int pos) {
        // Looks up the row by the position the fast scroller passes in, then reduces its name
        // through getInitial.
        return getInitial(mData.get(pos).musicName);
    }

    /**
     * Returns the upper-case first pinyin letter of the name's first character.
     */
    public String getInitial(String name) {
        // An empty name skips the lookup and returns this empty string, so that row's bubble shows
        // no letter.
        String result = "";
        if (name.length() > 0) {
            char[] chars = name.toCharArray();
            char ch = chars[0];
            Text2VideoLog.writeLogLine(TAG, "char = " + ch);
            String pinyin = LetterUtil.getLetters(ch);
            Text2VideoLog.writeLogLine(TAG, "string = " + pinyin);
            // Keeps only the first character of LetterUtil's result and upper-cases it, e.g. a
            // result of "abc" gives "A".
            result = pinyin.substring(0, 1).toUpperCase();
        }
        return result;
    }

    @Override
    protected void convert(ViewHolder holder, MusicInfo item, int position) {
        holder.setText(R.id.tvName, item.musicName);
        holder.setText(R.id.tvArtist, item.artist);
        // The duration is divided by 1000 before formatDuration sees it, e.g. 185000 becomes 185.
        holder.setText(R.id.tvDuration, MusicLoader.formatDuration(mContext, item.duration / 1000));
        // Rounded corners use radius argument 4, and the music placeholder shows while the album
        // image loads.
        RequestOptions options = new RequestOptions().transform(new RoundedCornerTransform(mContext, 4)).placeholder(R.drawable.placeholder_music);
        Glide.with(mContext).load(Uri.parse(item.albumData)).apply(options).into((ImageView) holder.getView(R.id.ivAudioImg));
    }
}
