/*
 * Singleton that turns encoded server payloads into effect, topic and user beans, and packs an
 * effect into a CartoonConfig. Each parse method copies the encoded strings into an array and
 * passes it to Effect.decMM with an EffectsObject that receives the decoded JSON in effsjson. It
 * then maps that JSON with the application's shared Gson. A non-zero return code is logged under
 * the class tag; the list parsers then return an empty list and parseUserInfo returns null. The
 * list parsers pair effsjson[i] with input i, so they rely on decoded entries keeping input order.
 */
package android;

import com.android.media.handler.Effect;
import com.brivinex.beauty.app.APPApplication;
import com.brivinex.beauty.bean.EncTopicBean;
import com.brivinex.beauty.bean.MmBean;
import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.fmod.bean.MmEffBean;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.bean.EncUserBean;
import net.sourceforge.gallarel.bean.UserInfo;

/**
 * 解析效果
 */
public class EffectParser {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in
     * getInstance without locking.
     */
    private static volatile EffectParser instance;
    private static final String TAG = "ie";

    private EffectParser() {
    }

    /**
     * The unsynchronized check keeps later calls lock-free; the second check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static EffectParser getInstance() {
        if (instance == null) {
            synchronized (EffectParser.class) {
                if (instance == null) {
                    instance = new EffectParser();
                }
            }
        }
        return instance;
    }

    /*构造影片数据*/
    public CartoonConfig buildEffect(String audioPath, String bgmPath, TopicBean.EffBean effect) {
        // Mapping: the background-music path comes from the effect's bg_voice_name, the bgmPath
        // argument becomes the resource directory, the loop count takes cartoon_id, and the effect
        // name takes getMm(), which parseTopics fills with the encoded input string.
        CartoonConfig animation = new CartoonConfig();
        animation.setAnimId(effect.getAnim_id());
        animation.setAudioPath(audioPath);
        animation.setBgmPath(effect.getBg_voice_name());
        animation.setLoopCount(effect.getCartoon_id());
        animation.setEffectName(effect.getMm());
        animation.setResourceDir(bgmPath);
        return animation;
    }

    public List<TopicBean.EffBean> parseTopics(EncTopicBean topicListBean) {
        Effect.EffectsObject root = new Effect.EffectsObject();
        // decMM takes a String array, so the list is copied into one of matching size.
        String[] temp = new String[topicListBean.getResult().getDataList().size()];
        topicListBean.getResult().getDataList().toArray(temp);
        List<TopicBean.EffBean> effBeans = new ArrayList<>();
        int errno = Effect.decMM(4, temp, root);
        if (errno == 0) {
            for (int i = 0; i < root.effsjson.length; i++) {
                // Unlike parseMmEffects, an entry Gson cannot map throws out of this method
                // instead of being skipped.
                TopicBean topic = APPApplication.getGson().fromJson(root.effsjson[i], TopicBean.class);
                /*把原始的密文也添加进去*/
                topic.getEff().setMm(temp[i]);
                effBeans.add(topic.getEff());
            }
        } else {
            Text2VideoLog.writeLogLine(TAG, "decmm fail = " + errno);
        }
        return effBeans;
    }


    public List<MmEffBean> parseMmEffects(MmBean mmBean) {
        Effect.EffectsObject root = new Effect.EffectsObject();
        String[] temp = new String[mmBean.getResult().getMmList().size()];
        mmBean.getResult().getMmList().toArray(temp);
        List<MmEffBean> effBeans = new ArrayList<>();
        int errno = Effect.decMM(4, temp, root);
        if (errno == 0) {
            for (int i = 0; i < root.effsjson.length; i++) {
                Text2VideoLog.writeLogLine(TAG, "decMM = " + root.effsjson[i]);
                // A malformed entry is silently dropped, so the result can be shorter than the
                // input while the remaining entries still get their own encoded strings via index
                // i.
                try {
                    MmEffBean mmBean1 = APPApplication.getGson().fromJson(root.effsjson[i], MmEffBean.class);
                    mmBean1.getEff().setMm(temp[i]);
                    effBeans.add(mmBean1);
                } catch (Exception e) {
                }
            }
        } else {
            Text2VideoLog.writeLogLine(TAG, "decmm fail = " + errno);
        }
        return effBeans;
    }

    /**
     * Wraps the single encoded user-info string in a one-element array and reads only effsjson[0].
     */
    public UserInfo.InfoBean parseUserInfo(EncUserBean userBean) {
        Effect.EffectsObject root = new Effect.EffectsObject();
        String[] temp = new String[]{userBean.getResult().getUserInfo()};
        int errno = Effect.decMM(4, temp, root);
        if (errno == 0) {
            UserInfo userInfo = APPApplication.getGson().fromJson(root.effsjson[0], UserInfo.class);
            return userInfo.getInfo();
        } else {
            Text2VideoLog.writeLogLine(TAG, "decmm fail = " + errno);
        }
        return null;
    }

    /*内置的两个示例效果*/
    public List<TopicBean.EffBean> createDefaultEffects() {
        // Parses two embedded JSON literals and returns their eff beans, so the list always holds
        // two entries and needs neither network nor decMM; the JSON has no mm key.
        List<TopicBean.EffBean> topics = new ArrayList<>();
        String topic = "{\"eff\":{\"bg_voice_name\":\"fat_boy.mp3\",\"p1\":65,\"p2\":2,\"is_buy\":false,\"p3\":25,\"anim_id\":1,\"icon\":\"\",\"index\":10,\"cartoon_id\":1,\"net_timestamp\":1551421776,\"price\":\"1.01\",\"name\":\"恭贺小肥\"}}";
        String topic2 = "{\"eff\":{\"bg_voice_name\":\"fat_boy.mp3\",\"p1\":65,\"p2\":2,\"is_buy\":false,\"p3\":25,\"anim_id\":1,\"icon\":\"\",\"index\":10,\"cartoon_id\":1,\"net_timestamp\":1551421776,\"price\":\"1.01\",\"name\":\"恭贺小肥\"}}";
        TopicBean bean1 = APPApplication.getGson().fromJson(topic, TopicBean.class);
        TopicBean bean2 = APPApplication.getGson().fromJson(topic2, TopicBean.class);
        topics.add(bean1.getEff());
        topics.add(bean2.getEff());
        return topics;
    }
}
