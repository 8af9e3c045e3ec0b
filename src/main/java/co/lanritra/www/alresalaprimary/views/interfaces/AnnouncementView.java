/*
 * Receives the announcement rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface AnnouncementView extends ViewHouseKeeping
{
	void onAnnouncementLoaded(ArrayList records);
}
