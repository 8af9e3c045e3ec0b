/*
 * Reads a behavior note's "date" and "note", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.behavior;

import co.lanritra.www.alresalaprimary.model.Record;

public class BehaviorRecord extends Record
{
	public BehaviorRecord()
	{
		super("date", "note");
	}
}
