/*
 * Shows purchasable cartoon items in a recycler list. Each item's cartoon id is mapped through
 * cartoonIdMapper to an image that Glide loads. The price overlay and buy button depend on VIP
 * status, price, purchase state and the selected position. setSelected redraws all rows, and taps
 * on the buy button are passed to the listener registered with setOnBuyClickListener.
 */
package android;

import android.content.Context;
import android.view.View;

import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.widget.ForegroundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almefen.texttopicture.R;

import java.util.List;

public class CarAdapter extends BaseRecyclerAdapter<TopicBean.EffBean> {
    /**
     * Defaults to 0, so the first item is selected until setSelected is called.
     */
    private int selectedPosition;
    private static final String TAG = "nt";
    private CartoonManager cartoonIdMapper;
    private CarBuyListener buyListener;

    public CarAdapter(Context context, CartoonManager cartoonIdMapper, List<TopicBean.EffBean> topics){
        super(context,  R.layout.item_car, topics);
        this.cartoonIdMapper = cartoonIdMapper;
    }

    public TopicBean.EffBean getSelectedItem(){
        // Throws if the list is empty or the stored position is outside it.
        return items.get(selectedPosition);
    }

    public void setSelected(int pos){
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setOnBuyClickListener(CarBuyListener listener){
        this.buyListener = listener;
    }

        @Override
    protected void convert(ViewHolder holder, TopicBean.EffBean car, int position) {
        AppLog.d(TAG, "covvert id " + car.getCartoon_id());
        // The mapped value is loaded as an Integer model, which Glide treats as a resource id.
        int cartoonId = cartoonIdMapper.getAnimFrameCount(car.getCartoon_id());
        Glide.with(context)
                .load(Integer.valueOf(cartoonId))
                .apply(new RequestOptions().error(this.context.getResources().getDrawable(R.drawable.error_image)))
                .into((ForegroundImageView)holder.getView(R.id.ivCarImg));

        holder.setText(R.id.tvPrice, "￥" + car.getPrice());

        // Only a paid item shown to a non-VIP user gets the locked treatment. For example, price
        // 3, not bought and selected shows the overlay, the price and the buy button. The same
        // item once bought and selected shows only the frame.
        if (!VipManager.isVip() && car.getPrice() > 0) {
            if (car.isIs_buy()) {
                ((ForegroundImageView)holder.getView(R.id.ivCarImg)).setHasForeGround(false);
                holder.getView(R.id.tvPrice).setVisibility(View.GONE);
            } else {
                ((ForegroundImageView)holder.getView(R.id.ivCarImg)).setHasForeGround(true);
                holder.getView(R.id.tvPrice).setVisibility(View.VISIBLE);
            }
            if (position == selectedPosition) {
                holder.getView(R.id.flTopic).setBackground(this.context.getResources().getDrawable(R.drawable.shape_photo_rect_f));
                if (!car.isIs_buy()) {
                    holder.getView(R.id.tvBuy).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvBuy).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.flTopic).setBackground(null);
                holder.getView(R.id.tvBuy).setVisibility(View.GONE);
            }
        } else {
            ((ForegroundImageView)holder.getView(R.id.ivCarImg)).setHasForeGround(false);
            holder.getView(R.id.tvPrice).setVisibility(View.GONE);
            holder.getView(R.id.tvBuy).setVisibility(View.GONE);

            if (position == selectedPosition) {
                holder.getView(R.id.flTopic).setBackground(this.context.getResources().getDrawable(R.drawable.shape_photo_rect_f));
            } else {
                holder.getView(R.id.flTopic).setBackground(null);
            }
        }

        // buyListener is read when the button is clicked, so a listener set after binding still
        // receives the tap.
        holder.getView(R.id.tvBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyListener != null) {
                    buyListener.onBuy(position, car);
                }
            }
        });

    }

    public interface CarBuyListener{
        void onBuy(int position, TopicBean.EffBean car);
    }
}
