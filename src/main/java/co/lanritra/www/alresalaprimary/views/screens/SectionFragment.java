/*
 * The base list screen for each portal section. Once the activity exists it calls load, which asks
 * Operations for the data, and the matching callback fills the list. Most sections get a raw list
 * and wrap it through show, while absences and agenda receive a ready adapter. Any of the three
 * failure callbacks replaces the list's empty text. The agenda adds a date button above the list
 * and reloads for each picked day.
 */
package co.lanritra.www.alresalaprimary.views.screens;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import co.lanritra.www.alresalaprimary.R;
import co.lanritra.www.alresalaprimary.app.SchoolApp;
import co.lanritra.www.alresalaprimary.controller.datetime.DateTimePickerUtilsImpl;
import co.lanritra.www.alresalaprimary.controller.operations.Operations;
import co.lanritra.www.alresalaprimary.views.adapters.*;
import co.lanritra.www.alresalaprimary.views.interfaces.*;

import java.time.LocalDate;
import java.util.ArrayList;

public abstract class SectionFragment extends ListFragment implements ViewHouseKeeping
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The list view exists by now, so callbacks started by load can set the adapter or the
		// empty text.
		load();
	}

	abstract void load();

	void show(ArrayList records)
	{
		// Rows show each record's toString, which for Record subclasses is its values joined by
		// two spaces.
		setListAdapter(new ArrayAdapter(SchoolApp.getInstance(), android.R.layout.simple_list_item_1, records));
	}

	private void showMessage(int message)
	{
		// An answer can arrive after the view is gone, and ListFragment's setEmptyText throws
		// without a view.
		if (getView() == null)
			return;
		setEmptyText(getString(message));
		// Hides the progress indicator that ListFragment shows until content arrives, so the
		// message becomes visible.
		setListShown(true);
	}

	@Override
	public void onEmptyResponse()
	{
		showMessage(R.string.empty_response);
	}

	@Override
	public void onTruncatedData()
	{
		showMessage(R.string.truncated_data);
	}

	@Override
	public void onInternetConnectionFailure()
	{
		showMessage(R.string.no_connection);
	}

	public static class Announcements extends SectionFragment implements AnnouncementView
	{
		@Override
		void load()
		{
			new Operations(this).onAnnounceReceived();
		}

		@Override
		public void onAnnouncementLoaded(ArrayList records)
		{
			show(records);
		}
	}

	public static class Images extends SectionFragment implements ImagesView
	{
		@Override
		void load()
		{
			new Operations(this).onImagesReceived(false);
		}

		@Override
		public void onImagesLoaded(ArrayList records)
		{
			show(records);
		}
	}

	/**
	 * Shares the row callback of Images; only the flag passed to the request differs.
	 */
	public static class ExternalImages extends Images
	{
		@Override
		void load()
		{
			new Operations(this).onImagesReceived(true);
		}
	}

	public static class Exams extends SectionFragment implements ExamsView
	{
		@Override
		void load()
		{
			new Operations(this).onExamsReceived();
		}

		@Override
		public void onExamsDataLoaded(ArrayList records)
		{
			show(records);
		}
	}

	public static class TimeTable extends SectionFragment implements TimeTableView
	{
		@Override
		void load()
		{
			new Operations(this).onTimeTableReceived();
		}

		@Override
		public void onTimeTableDataLoaded(ArrayList records)
		{
			show(records);
		}
	}

	public static class Certificates extends SectionFragment implements CertificateView
	{
		@Override
		void load()
		{
			new Operations(this).onCertReceived();
		}

		@Override
		public void onCertLoaded(ArrayList records)
		{
			show(records);
		}
	}

	public static class Behavior extends SectionFragment implements BehaviorView
	{
		@Override
		void load()
		{
			new Operations(this).onBehaviorReceived();
		}

		@Override
		public void onBehaviorLoaded(ArrayList records)
		{
			show(records);
		}
	}

	public static class Absences extends SectionFragment implements AbsencesView
	{
		@Override
		void load()
		{
			new Operations(this).onAbsenceDataReceived();
		}

		@Override
		public void onAbsencesLoaded(AbsencesAdapter adapter)
		{
			// The adapter arrives ready, so show is not used here.
			setListAdapter(adapter);
		}
	}

	public static class Agenda extends SectionFragment implements AgendaView, DateTimeView
	{
		private Button mDateButton;
		/**
		 * The last picked day in English digits, null until one is picked. It is handed to the
		 * picker each time the button is clicked.
		 */
		private String mDate;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			LinearLayout layout = new LinearLayout(getActivity());
			layout.setOrientation(LinearLayout.VERTICAL);
			mDateButton = new Button(getActivity());
			mDateButton.setText(R.string.pick_date);
			mDateButton.setOnClickListener(view -> new DateTimePickerUtilsImpl(this).showDatePickerDialog(getActivity(), mDate));
			layout.addView(mDateButton);
			// ListFragment's own view holds the list and the empty text. setEmptyText and
			// setListShown still find them inside this wrapper.
			layout.addView(super.onCreateView(inflater, container, savedInstanceState));
			return layout;
		}

		@Override
		void load()
		{
			// LocalDate.toString gives yyyy-MM-dd, so the first load asks for today's notes.
			new Operations(this).onAgendaReceived(LocalDate.now().toString());
		}

		@Override
		public void onDatePicked(String localDate, String enDate)
		{
			mDate = enDate;
			mDateButton.setText(localDate);
			// Clears the previous day's rows while the request for the new day runs.
			setListAdapter(null);
			new Operations(this).onAgendaReceived(enDate);
		}

		@Override
		public void onAgendaLoaded(AgendaAdapter adapter)
		{
			setListAdapter(adapter);
		}
	}
}
