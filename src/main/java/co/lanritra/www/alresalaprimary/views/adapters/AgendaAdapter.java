/*
 * Lists agenda rows, each showing its item's toString in a built-in one-line layout.
 */
package co.lanritra.www.alresalaprimary.views.adapters;

import android.widget.ArrayAdapter;

import co.lanritra.www.alresalaprimary.app.SchoolApp;

import java.util.List;

public class AgendaAdapter extends ArrayAdapter<Object>
{
	public AgendaAdapter(List<Object> records)
	{
		super(SchoolApp.getInstance(), android.R.layout.simple_list_item_1, records);
	}
}
