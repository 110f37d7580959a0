package android;

/** 缩放相关功能 */
public class ScaleUtils2 {

    /**
     * 换算公式 与七 的转换
     */
    public static float toFactorSeven(float p){
        // Divides by 200/14, so p = 200 gives 14 and p = 100 gives 7.
        float seven = p/(200/14f);
        return seven;
    }

    /**
     * Only modes 9, 15 and 18 count as special.
     */
    public static boolean isSpecialMode(int mode){
        return mode == 9 || mode == 15 || mode == 18;
    }

    /**
     * 换算公式 与八 的转换
     */
    public static float toFactorEight(float p){
        // Divides by 200/16, so p = 200 gives 16 and p = 100 gives 8.
        float eight = p/(200/16f);
        return eight;
    }
}
