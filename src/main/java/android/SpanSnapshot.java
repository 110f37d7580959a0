/*
 * Copies a FrameSpan's count, start and end, and pairs them with a list of Box segments held by
 * reference.
 */
package android;

import java.util.ArrayList;

public class SpanSnapshot
{
	private int count, start, end;
	private ArrayList<Box> segments;
	public SpanSnapshot( FrameSpan fs, ArrayList<Box> segms )
	{
		count = fs.getCount();
		start = fs.getStart();
		end = fs.getEnd();
		segments = segms;
	}

	public int getCount()
	{
		return count;
	}

	public int getStart()
	{
		return start;
	}

	public ArrayList<Box> getSegments()
	{
		return segments;
	}

	public int getEnd()
	{
		return end;
	}
}
