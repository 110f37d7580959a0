/*
 * Gathers FontFace tags into one list. The static helper starts the batch with one tag, and addTag
 * appends further tags in call order.
 */
package com.galnonex.sdk.param.batch;

import com.galnonex.sdk.param.FontFace;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取
 *
 */
public class BatchFontFace {
    private List<FontFace> tags;

    /**
     * Builds an empty batch and adds the given tag, giving a list of size one.
     */
    public static BatchFontFace batchFontFace(FontFace tag) {
        BatchFontFace batchData = new BatchFontFace();
        batchData.addTag(tag);
        return batchData;
    }

    public BatchFontFace() {
        tags = new ArrayList<FontFace>();
    }

    /**
     * 增加参数
     *
     * @param tag
     */
    public void addTag(FontFace tag) {
        // Null and repeated tags are kept as given.
        tags.add(tag);
    }

    /**
     * 取参数
     *
     * @return the tags
     */
    public List<FontFace> getTags() {
        // Returns the list field itself, not a copy.
        return tags;
    }
}
