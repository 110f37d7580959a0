package android;

import android.content.Context;
import android.widget.ImageView;

import com.almefen.texttopicture.R;

import java.util.List;

/**
 * Album list row showing the name with its photo count and a cover image.
 */
public class PhotoDirAdapter extends BaseRecyclerAdapter<Album> {

    public PhotoDirAdapter(Context context, List<Album> albums) {
        super(context, R.layout.item_photodir, albums);
    }

    @Override
    protected void convert(ViewHolder holder, Album item, int position) {
        // Builds the label from the name and count, e.g. "Camera(12)".
        holder.setText(R.id.tvDirName, item.getName() + "(" + item.getPhotos().size() + ")");
        rd.O00000Oo(mContext).O000000o(item.getCover()).O000000o(new yc()
                .O000000o(mContext.getResources().getDrawable(R.drawable.error_image))
                .O00000Oo(su.O00000Oo)).O000000o((ImageView) holder.getView(R.id.ivDirImg));
    }
}
