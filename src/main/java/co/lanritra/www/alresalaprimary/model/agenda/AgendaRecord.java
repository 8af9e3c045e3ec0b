/*
 * Reads an agenda note's "course_name" and "note", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.agenda;

import co.lanritra.www.alresalaprimary.model.Record;

public class AgendaRecord extends Record
{
	public AgendaRecord()
	{
		super("course_name", "note");
	}
}
