/*
 * Stores values under a pair of keys in nested hash maps: the outer map, keyed by the first key,
 * holds one inner map per first key.
 */
package com.seldeno.lib.util;

import java.util.HashMap;

/**
 * A map whose values are found by two keys.
 */
public final class TripleKeyMap<K1, K2, V>
{
	private final HashMap<K1, HashMap<K2, V>> map = new HashMap<K1, HashMap<K2, V>>();

	public V get(K1 key1, K2 key2)
	{
		HashMap<K2, V> inner = map.get(key1);
		// Null either when the pair was never put or when null was stored under it.
		return inner == null ? null : inner.get(key2);
	}

	public void put(K1 key1, K2 key2, V value)
	{
		HashMap<K2, V> inner = map.get(key1);
		if (inner == null)
		{
			inner = new HashMap<K2, V>();
			map.put(key1, inner);
		}
		inner.put(key2, value);
	}
}
