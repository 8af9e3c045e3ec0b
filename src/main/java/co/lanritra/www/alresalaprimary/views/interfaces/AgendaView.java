/*
 * Receives a ready agenda adapter, along with the shared empty, truncated and offline callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import co.lanritra.www.alresalaprimary.views.adapters.AgendaAdapter;

public interface AgendaView extends ViewHouseKeeping
{
	void onAgendaLoaded(AgendaAdapter adapter);
}
