/*
 * Receives the timetable rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface TimeTableView extends ViewHouseKeeping
{
	void onTimeTableDataLoaded(ArrayList records);
}
