package android;

/** 缩放相关功能 */
public class ScaleUtils2 {

    /**
     * 换算公式 与七 的转换
     */
    public static float toVoiceVolume(float p){
        // Divides by 200/14, so p = 200 gives 14 and p = 100 gives 7.
        return p/(200/14f);
    }

    /**
     * Only cartoons 9, 15 and 18 have their voice volume reduced.
     */
    public static boolean hasReducedVoice(int cartoonId){
        return cartoonId == 9 || cartoonId == 15 || cartoonId == 18;
    }

    /**
     * 换算公式 与八 的转换
     */
    public static float toBgmVolume(float p){
        // Divides by 200/16, so p = 200 gives 16 and p = 100 gives 8.
        return p/(200/16f);
    }
}
