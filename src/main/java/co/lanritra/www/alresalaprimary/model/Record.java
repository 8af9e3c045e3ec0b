/*
 * Base class for flat server records. A subclass fixes the JSON keys, and fromJson copies each
 * key's string value in that order and returns this. toString joins the values with two spaces,
 * e.g. "Mathematics  A".
 */
package co.lanritra.www.alresalaprimary.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Record
{
	private final String[] mKeys;
	private final String[] mValues;

	protected Record(String... keys)
	{
		mKeys = keys;
		mValues = new String[keys.length];
	}

	public Record fromJson(JSONObject json) throws JSONException
	{
		// A missing key throws JSONException, and the values read before it stay set.
		for (int i = 0; i < mKeys.length; i++)
			mValues[i] = json.getString(mKeys[i]);
		return this;
	}

	@Override
	public String toString()
	{
		return String.join("  ", mValues);
	}
}
