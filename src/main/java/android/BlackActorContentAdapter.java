/*
 * Binds strings the same way as the actor content list but inflates item_actor_content_black,
 * writing each string to the row's tvActorContent view.
 */
package android;

import android.content.Context;

import com.almefen.texttopicture.R;

import java.util.List;

public class BlackActorContentAdapter extends BaseRecyclerAdapter<String> {
    public BlackActorContentAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_actor_content_black, datas);

    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        holder.setText(R.id.tvActorContent, data);
    }
}
