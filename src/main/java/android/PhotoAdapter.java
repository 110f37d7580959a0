/*
 * Shows photo thumbnails with one highlighted cell. setSelectedPosition stores the index and
 * rebinds every row, and convert gives the matching row a framed background and every other row
 * black.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.brivinex.beauty.photo.bean.Photo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<Photo> {
    /**
     * Starts at 0, so the first photo is highlighted until another index is set; an index outside
     * the list highlights no row.
     */
    private int selectedPosition = 0;

    public PhotoAdapter(Context context, List<Photo> photos) {
        super(context, R.layout.item_photo, photos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // A full rebind is used because both the previously selected row and the new one must
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Photo item, int position) {
        // With disk caching off, each binding reads the file at the path again; error_image shows
        // when a load fails.
        Glide.with(mContext).load(item.getPath()).apply(new RequestOptions()
                .error(mContext.getResources().getDrawable(R.drawable.error_image))
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) holder.getView(R.id.ivPhoto));
        if (position == selectedPosition) {
            holder.getView(R.id.ivPhoto).setBackground(mContext.getResources().getDrawable(R.drawable.shape_photo_rect_f));
        } else {
            holder.getView(R.id.ivPhoto).setBackgroundColor(android.graphics.Color.BLACK);
        }
    }
}
