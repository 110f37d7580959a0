/*
 * Lists photo albums, one row each, showing the album name followed by its photo count in
 * parentheses, e.g. an album with 12 photos reads name(12). The cover image is loaded with disk
 * caching off, and error_image shows when the load fails.
 */
package android;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class PhotoDirAdapter extends BaseRecyclerAdapter<Album> {

    public PhotoDirAdapter(Context context, List<Album> albums) {
        super(context, R.layout.item_photodir, albums);
    }

    @Override
    protected void convert(ViewHolder holder, Album item, int position) {
        // getPhotos() must not be null, because its size is read for every row.
        holder.setText(R.id.tvDirName, item.getName() + "(" + item.getPhotos().size() + ")");
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions()
                .error(mContext.getResources().getDrawable(R.drawable.error_image))
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) holder.getView(R.id.ivDirImg));
    }
}
