/*
 * Callback through which a view receives effect entries or an error message.
 */
package android;

import com.brivinex.beauty.fmod.bean.MmEffBean;

import java.util.List;

public interface EffectView extends BaseCallback {
    void showEffects(List<MmEffBean> data);
    void showError(String msg);
}
