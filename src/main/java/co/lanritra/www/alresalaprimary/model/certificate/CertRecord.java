/*
 * Reads a certificate line's "subject" and "grade", shown two spaces apart.
 */
package co.lanritra.www.alresalaprimary.model.certificate;

import co.lanritra.www.alresalaprimary.model.Record;

public class CertRecord extends Record
{
	public CertRecord()
	{
		super("subject", "grade");
	}
}
