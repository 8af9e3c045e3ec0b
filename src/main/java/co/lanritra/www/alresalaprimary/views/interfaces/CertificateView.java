/*
 * Receives the certificate rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface CertificateView extends ViewHouseKeeping
{
	void onCertLoaded(ArrayList records);
}
