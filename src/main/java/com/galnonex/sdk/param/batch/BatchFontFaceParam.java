/*
 * Gathers FontFaceParam tags into one list. The static helper returns a batch already holding one
 * tag, and each addTag call appends in call order.
 */
package com.galnonex.sdk.param.batch;

import com.galnonex.sdk.param.FontFaceParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取
 *
 */
public class BatchFontFaceParam {
    /**
     * 参数
     */
    private List<FontFaceParam> tags;

    /**
     * Builds an empty batch and adds its argument, so the result starts with exactly one tag.
     */
    public static BatchFontFaceParam batchFontFace(FontFaceParam tag) {
        BatchFontFaceParam batchData = new BatchFontFaceParam();
        batchData.addTag(tag);
        return batchData;
    }

    public BatchFontFaceParam() {
        tags = new ArrayList<FontFaceParam>();
    }

    /**
     * 增加参数
     *
     * @param tag
     */
    public void addTag(FontFaceParam tag) {
        // Appends without checks, so null and repeated tags are kept.
        tags.add(tag);
    }

    /**
     * 取参数
     *
     * @return the tags
     */
    public List<FontFaceParam> getTags() {
        // Returns the list field itself, so changes made through it change this batch.
        return tags;
    }
}
