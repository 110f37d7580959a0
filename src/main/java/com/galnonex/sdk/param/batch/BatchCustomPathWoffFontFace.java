/*
 * Collects CustomPathFontFace entries into one list that callers build up and then read back
 * whole. The static helper starts a batch already holding one entry, and later addData calls
 * append in call order.
 */
package com.galnonex.sdk.param.batch;

import com.galnonex.sdk.param.CustomPathFontFace;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 自定义目录字体批量获取
 */
public class BatchCustomPathWoffFontFace
{
	/**
	 * 参数
	 */
	private List<CustomPathFontFace> datas;
	
	/**
	 * Shortcut for a one-entry batch: it builds an empty batch and adds the given entry, so
	 * getDatas then returns a list of size one.
	 */
	public static BatchCustomPathWoffFontFace batchCustomPathWoffFontFace(CustomPathFontFace data)
	{
		BatchCustomPathWoffFontFace batchData = new BatchCustomPathWoffFontFace();
		batchData.addData(data);
		return batchData;
	}
	
	public BatchCustomPathWoffFontFace()
	{
		datas = new ArrayList<CustomPathFontFace>();
	}
	
	/**
	 * 增加参数
	 * @param data
	 */
	public void addData(CustomPathFontFace data)
	{
		// Appends as is, so null and repeated entries are kept.
		datas.add(data);
	}
	
	/**
	 * 取参数
	 * @return the datas
	 */
	public List<CustomPathFontFace> getDatas() {
		// Returns the field itself rather than a copy, so changes made through the returned list
		// show up in this batch.
		return datas;
	}

}
