package com.incors.plaf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map in access order that drops its least recently used entry once it holds more than max
 * entries. A max of 0 or less sets no limit.
 */
public class LruCache extends LinkedHashMap {
	private final int max;

	public LruCache( int max ) {
		super(16, 0.75f, true);
		this.max = max;
	}

	protected boolean removeEldestEntry( Map.Entry eldest ) {
		return max > 0 && size() > max;
	}
}
