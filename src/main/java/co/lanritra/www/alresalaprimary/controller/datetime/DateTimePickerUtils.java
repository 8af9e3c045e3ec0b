/*
 * Contract for opening a date picker seeded from an optional date string.
 */
package co.lanritra.www.alresalaprimary.controller.datetime;

import android.content.Context;

public interface DateTimePickerUtils
{
	void showDatePickerDialog(Context context, String date);
}
