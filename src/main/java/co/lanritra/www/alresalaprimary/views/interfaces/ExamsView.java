/*
 * Receives the exam rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface ExamsView extends ViewHouseKeeping
{
	void onExamsDataLoaded(ArrayList records);
}
