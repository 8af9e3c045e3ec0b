/*
 * Opens an Android DatePickerDialog and reports the chosen date to a DateTimeView, both as a
 * year-month-day string and as that string passed through StringUtils.convertArNumToEn. The dialog
 * starts either at the current date or at the date passed in.
 */
package co.lanritra.www.alresalaprimary.controller.datetime;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import co.lanritra.www.alresalaprimary.utils.StringUtils;
import co.lanritra.www.alresalaprimary.views.interfaces.DateTimeView;

import java.util.Calendar;

public class DateTimePickerUtilsImpl implements DateTimePickerUtils
{
	private Context mContext;
	/**
	 * Taken once in the constructor, so the default date is the one at construction time.
	 */
	private Calendar mCalendar;
	private DateTimeView mView;

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			// The picker's month is 0-based, so a monthOfYear of 0 is written as "01". Formatting
			// uses the default locale, which is why the converted form is passed alongside it.
			String arabicDate	= String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
			mView.onDatePicked(arabicDate, StringUtils.convertArNumToEn(arabicDate));
		}
	};

	public DateTimePickerUtilsImpl(DateTimeView dateTimeView)
	{
		this.mView		= dateTimeView;
		mCalendar		= Calendar.getInstance();
	}

	@Override
	public void showDatePickerDialog(Context context, String date)
	{
		mContext	= context;
		int year	= 0;
		int month	= 0;
		int day		= 0;
		// A null date opens the dialog on the calendar's year, month and day.
		if (date == null)
		{
			year	= mCalendar.get(Calendar.YEAR);
			month	= mCalendar.get(Calendar.MONTH);
			day		= mCalendar.get(Calendar.DAY_OF_MONTH);
		}
		else
		{
			// Expects year-month-day with a 1-based month; a month part of "03" becomes index 2,
			// which is what the dialog takes.
			String[] dateSplit	= date.split("-");
			year				= Integer.parseInt(dateSplit[0]);
			month				= Integer.parseInt(dateSplit[1]) - 1;
			day					= Integer.parseInt(dateSplit[2]);
		}
		new DatePickerDialog(context, mDateSetListener, year, month, day).show();
	}
}
