/*
 * Receives a ready absences adapter, along with the shared empty, truncated and offline callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import co.lanritra.www.alresalaprimary.views.adapters.AbsencesAdapter;

public interface AbsencesView extends ViewHouseKeeping
{
	void onAbsencesLoaded(AbsencesAdapter adapter);
}
