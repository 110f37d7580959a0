/*
 * Binds a list of strings to rows inflated from item_actor_content, writing each string as the
 * text of that row's tvActorContent view.
 */
package android;

import android.content.Context;

import com.almefen.texttopicture.R;

import java.util.List;

public class ActorContentAdapter extends BaseRecyclerAdapter<String> {
    public ActorContentAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_actor_content, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        holder.setText(R.id.tvActorContent, data);
    }
}
