/*
 * Reads an absence's "date" and "reason", shown in that order, two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.absence;

import co.lanritra.www.alresalaprimary.model.Record;

public class AbsenceRecord extends Record
{
	public AbsenceRecord()
	{
		super("date", "reason");
	}
}
