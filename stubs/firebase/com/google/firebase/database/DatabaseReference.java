/* Stand-in for the Firebase client (see FirebaseDatabase). */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DatabaseReference
{
	private static final Map<String, Object> TREE = new TreeMap<>();
	private static final Map<ChildEventListener, String> CHILD_LISTENERS = new LinkedHashMap<>();
	private static long sLastPushKey;
	private final String mPath;

	DatabaseReference(String path)
	{
		mPath = path;
	}

	public DatabaseReference getRoot()
	{
		return new DatabaseReference("");
	}

	public DatabaseReference child(String key)
	{
		return new DatabaseReference(mPath + "/" + key);
	}

	public String getKey()
	{
		return mPath.substring(mPath.lastIndexOf('/') + 1);
	}

	public DatabaseReference push()
	{
		// Keys here are increasing decimal numbers, unlike the 20-character push IDs that Firebase
		// makes.
		sLastPushKey = Math.max(sLastPushKey + 1, System.currentTimeMillis() * 1000);
		return child(Long.toString(sLastPushKey));
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener)
	{
		post(() -> listener.onDataChange(new DataSnapshot(get(mPath))));
	}

	public void addChildEventListener(ChildEventListener listener)
	{
		CHILD_LISTENERS.put(listener, mPath);
		for (DataSnapshot child : new DataSnapshot(get(mPath)).getChildren())
			post(listener, () -> listener.onChildAdded(child, null));
	}

	public void removeEventListener(ChildEventListener listener)
	{
		CHILD_LISTENERS.remove(listener);
	}

	public void updateChildren(Map<String, Object> children)
	{
		Map<ChildEventListener, Map<String, Boolean>> events = new LinkedHashMap<>();
		CHILD_LISTENERS.forEach((listener, listened) ->
		{
			Map<String, Boolean> touched = new TreeMap<>();
			Set<String> keys = mPath.equals(listened) ? children.keySet() : Set.of();
			if (mPath.startsWith(listened + "/"))
				keys = Set.of(mPath.substring(listened.length() + 1).split("/")[0]);
			for (String key : keys)
				touched.put(listened + "/" + key, get(listened + "/" + key) != null);
			events.put(listener, touched);
		});
		Map<String, Object> node = TREE;
		for (String parent : mPath.split("/"))
			if (!parent.isEmpty())
			{
				if (!(node.get(parent) instanceof Map))
					node.put(parent, new TreeMap<String, Object>());
				node = (Map<String, Object>) node.get(parent);
			}
		// Keys are stored as given: unlike Firebase, a key containing a slash is not split into a
		// path, and a null value stays as a key rather than deleting the child, so onChildRemoved
		// never fires.
		node.putAll(children);
		events.forEach((listener, touched) -> touched.forEach((path, existed) ->
		{
			DataSnapshot snapshot = new DataSnapshot(get(path));
			post(listener, () ->
			{
				if (existed)
					listener.onChildChanged(snapshot, null);
				else
					listener.onChildAdded(snapshot, null);
			});
		}));
	}

	private static Object get(String path)
	{
		Object node = TREE;
		for (String key : path.split("/"))
			if (!key.isEmpty())
				node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	private static void post(Runnable event)
	{
		new Handler(Looper.getMainLooper()).post(event);
	}

	private static void post(ChildEventListener listener, Runnable event)
	{
		post(() ->
		{
			if (CHILD_LISTENERS.containsKey(listener))
				event.run();
		});
	}
}
