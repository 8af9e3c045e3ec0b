/* Stand-in for the Firebase client (see FirebaseDatabase). */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot
{
	private final Object mValue;
	private final Map<String, DataSnapshot> mChildren = new TreeMap<>();

	DataSnapshot(Object value)
	{
		mValue = value;
		if (value instanceof Map)
			((Map<String, Object>) value).forEach((key, child) -> mChildren.put(key, new DataSnapshot(child)));
	}

	/**
	 * This stub takes only a direct key, while Firebase's hasChild also accepts a nested path.
	 */
	public boolean hasChild(String key)
	{
		return mChildren.containsKey(key);
	}

	public Iterable<DataSnapshot> getChildren()
	{
		return mChildren.values();
	}

	public Object getValue()
	{
		return mValue;
	}
}
