/*
 * Builds EFFECT argument objects with only the mm field set, leaving p1, p2 and p3 at zero.
 */
package com.android.media.handler;

import android.text.TextUtils;

public class EffectUtils {

    public static Effect.EFFECT getNoMmEffect(){
        Effect.EFFECT combinedShort = new Effect.EFFECT();
        combinedShort.mm ="";
        return combinedShort;
    }

    public static Effect.EFFECT getHadMmEffect(String path){
        //mm not be NULL,or else will throw exception
        if(TextUtils.isEmpty(path)) throw new IllegalStateException("illegal mm parm");
        Effect.EFFECT combinedShort = new Effect.EFFECT();
        combinedShort.mm = path;
        return combinedShort;
    }

}
