/*
 * Collects CustomPathFontFaceParam entries into one list that callers fill step by step and then
 * read back whole. The static helper returns a batch that already holds its one argument, and each
 * later addData call appends after it in call order.
 */
package com.galnonex.sdk.param.batch;

import com.galnonex.sdk.param.CustomPathFontFaceParam;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 自定义目录字体批量获取
 */
public class BatchCustomPathWoffFontFaceParam
{
	/**
	 * 参数
	 */
	private List<CustomPathFontFaceParam> datas;
	
	/**
	 * Builds an empty batch and adds the given entry, so the new batch starts with exactly one
	 * item.
	 */
	public static BatchCustomPathWoffFontFaceParam batchCustomPathWoffFontFace(CustomPathFontFaceParam data)
	{
		BatchCustomPathWoffFontFaceParam batchData = new BatchCustomPathWoffFontFaceParam();
		batchData.addData(data);
		return batchData;
	}
	
	public BatchCustomPathWoffFontFaceParam()
	{
		datas = new ArrayList<CustomPathFontFaceParam>();
	}
	
	/**
	 * 增加参数
	 * @param data
	 */
	public void addData(CustomPathFontFaceParam data)
	{
		// Appends without checks, so null and repeated entries are kept.
		datas.add(data);
	}
	
	/**
	 * 取参数
	 * @return the datas
	 */
	public List<CustomPathFontFaceParam> getDatas() {
		// Hands out the list field itself, so edits made through it change this batch.
		return datas;
	}

}
