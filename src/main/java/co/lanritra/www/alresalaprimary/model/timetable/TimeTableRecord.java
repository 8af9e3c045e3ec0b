/*
 * Reads a timetable slot's "day", "period" and "subject", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.timetable;

import co.lanritra.www.alresalaprimary.model.Record;

public class TimeTableRecord extends Record
{
	public TimeTableRecord()
	{
		super("day", "period", "subject");
	}
}
