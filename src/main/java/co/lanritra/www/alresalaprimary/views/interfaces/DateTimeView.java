/*
 * Receives a picked day twice: formatted for the current locale, and in English digits.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

public interface DateTimeView
{
	void onDatePicked(String localDate, String enDate);
}
