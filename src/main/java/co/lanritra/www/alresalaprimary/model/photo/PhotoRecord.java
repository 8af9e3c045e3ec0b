/*
 * Reads a photo's "title" and "url", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.photo;

import co.lanritra.www.alresalaprimary.model.Record;

public class PhotoRecord extends Record
{
	public PhotoRecord()
	{
		super("title", "url");
	}
}
