/*
 * Reads an exam's "subject" and "date", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.exam;

import co.lanritra.www.alresalaprimary.model.Record;

public class ExamRecord extends Record
{
	public ExamRecord()
	{
		super("subject", "date");
	}
}
