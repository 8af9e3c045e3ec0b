/*
 * Reads an announcement's "title", "details" and "date", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.announcement;

import co.lanritra.www.alresalaprimary.model.Record;

public class AnnouncementRecord extends Record
{
	public AnnouncementRecord()
	{
		super("title", "details", "date");
	}
}
