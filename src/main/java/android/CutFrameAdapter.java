/*
 * Fills the cells of a cut strip with frame images. The mode is fixed at construction. In video
 * mode a cell shows the item's preview bitmap when it has one, and otherwise has Glide decode the
 * frame from the video path. In the other mode the cell shows the item's ready frame bitmap
 * directly.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.brivinex.beauty.media.video.CutFrame;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class CutFrameAdapter extends BaseRecyclerAdapter<CutFrame> {

    private static final String TAG = "ni";
    /**
     * Set once in the constructor; it chooses between decoding frames with Glide and using each
     * item's frame bitmap.
     */
    private boolean isVideoMode;

    public CutFrameAdapter(Context context, boolean isVideoMode, List<CutFrame> frames) {
        super(context, R.layout.item_mediacut, frames);
        this.isVideoMode = isVideoMode;
    }

    @Override
    protected void convert(ViewHolder holder, CutFrame item, int position) {
        if (isVideoMode) {
            // Glide's frame time is in microseconds, so index × 1,000,000 treats the index as
            // seconds, e.g. index 3 gives the frame at 3 s. The decoded size is overridden to the
            // item's width and height.
            if (item.getPreviewBitmap() == null) {
                // no preview yet: load the frame at the item's time from the video
                Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                        .frame((long) (item.getIndex() * 1000 * 1000))
                        .override(item.getWidth(), item.getHeight())).load(item.getPath()).into((ImageView) holder.getView(R.id.ivImg));
            } else {
                ((ImageView) holder.getView(R.id.ivImg)).setImageBitmap(item.getPreviewBitmap());
            }
        } else {
            ((ImageView) holder.getView(R.id.ivImg)).setImageBitmap(item.getFrameBitmap());
        }

    }
}
