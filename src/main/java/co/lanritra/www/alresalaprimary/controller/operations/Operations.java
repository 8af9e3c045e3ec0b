/*
 * Fetches the student's portal reports from a backend and hands the parsed records to the single
 * view type the instance was built for. Each on*Received method checks connectivity, then either
 * reuses a response string held in StaticInformation or posts the stored student's JSON to a
 * report endpoint and keeps the reply there. viewHandle parses the reply as a JSON array into the
 * matching record type and calls the view's loaded, empty, truncated or connection-failure
 * callback. Each constructor sets one view field and leaves the rest null, so an instance serves
 * only its own view's methods. Agenda replies are never kept, and external photos skip the stored
 * copy.
 */
package co.lanritra.www.alresalaprimary.controller.operations;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import co.lanritra.www.alresalaprimary.app.SchoolApp;
import co.lanritra.www.alresalaprimary.data.StaticInformation;
import co.lanritra.www.alresalaprimary.data.UserLocalStore;
import co.lanritra.www.alresalaprimary.model.absence.AbsenceRecord;
import co.lanritra.www.alresalaprimary.model.agenda.AgendaRecord;
import co.lanritra.www.alresalaprimary.model.announcement.AnnouncementRecord;
import co.lanritra.www.alresalaprimary.model.behavior.BehaviorRecord;
import co.lanritra.www.alresalaprimary.model.certificate.CertRecord;
import co.lanritra.www.alresalaprimary.model.exam.ExamRecord;
import co.lanritra.www.alresalaprimary.model.photo.PhotoRecord;
import co.lanritra.www.alresalaprimary.model.student.Student;
import co.lanritra.www.alresalaprimary.model.timetable.TimeTableRecord;
import co.lanritra.www.alresalaprimary.server.PostRequest;
import co.lanritra.www.alresalaprimary.server.ServerResponse;
import co.lanritra.www.alresalaprimary.views.adapters.AbsencesAdapter;
import co.lanritra.www.alresalaprimary.views.adapters.AgendaAdapter;
import co.lanritra.www.alresalaprimary.views.interfaces.AbsencesView;
import co.lanritra.www.alresalaprimary.views.interfaces.AgendaView;
import co.lanritra.www.alresalaprimary.views.interfaces.AnnouncementView;
import co.lanritra.www.alresalaprimary.views.interfaces.BehaviorView;
import co.lanritra.www.alresalaprimary.views.interfaces.CertificateView;
import co.lanritra.www.alresalaprimary.views.interfaces.ExamsView;
import co.lanritra.www.alresalaprimary.views.interfaces.ImagesView;
import co.lanritra.www.alresalaprimary.views.interfaces.TimeTableView;
import co.lanritra.www.alresalaprimary.views.interfaces.ViewHouseKeeping;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Operations implements PortalOperations
{
	private AgendaView					mAgendaView				= null;
	private CertificateView				mCertificateView		= null;
	private BehaviorView				mBehaviorView			= null;
	private AbsencesView				mAbsencesView			= null;
	private TimeTableView				mTimeTableView			= null;
	private ImagesView					mImagesView				= null;
	private ExamsView					mExamsView				= null;
	private AnnouncementView			mAnnouncementView		= null;
	/**
	 * Base URL read from the school.server system property, with a built-in default; endpoint
	 * names are appended directly, so it must end with a slash.
	 */
	private final String				mServer					= System.getProperty("school.server", "https://203.0.113.10/backend/mobile/");

	public Operations(AgendaView agendaView) { this.mAgendaView = agendaView; }

	public Operations(CertificateView certificateView) { this.mCertificateView = certificateView; }

	public Operations(BehaviorView behaviorView) { this.mBehaviorView = behaviorView; }

	public Operations(AbsencesView absencesView)
	{
		this.mAbsencesView = absencesView;
	}

	public Operations(TimeTableView timeTableView) { this.mTimeTableView = timeTableView; }

	public Operations(ExamsView examsView)
	{
		this.mExamsView = examsView;
	}

	public Operations(AnnouncementView announcementView) { this.mAnnouncementView = announcementView; }

	public Operations(ImagesView imagesView) { this.mImagesView = imagesView; }

	@Override
	public void onAnnounceReceived()
	{
		// The connectivity check only notifies the view; the stored-response or request path below
		// still runs either way.
		checkInternetConnection(mAnnouncementView);
		final ArrayList<Object> announcementData = new ArrayList<>();
		// The stored responses are static, so they are shared across instances, and once one is
		// set later calls never post again for that report.
		if (StaticInformation.ANNOUNCEMENT_RESPONSE != null)
		{
			viewHandle(mAnnouncementView, announcementData, StaticInformation.ANNOUNCEMENT_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "announce_report.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					// A null reply is stored as null, so a call that viewHandle reports as a
					// connection failure leaves the next call posting again.
					StaticInformation.ANNOUNCEMENT_RESPONSE = postResponse;
					viewHandle(mAnnouncementView, announcementData, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onImagesReceived(boolean isExternal)
	{
		checkInternetConnection(mImagesView);
		final ArrayList<Object> imageData = new ArrayList<>();
		// External photos always go to the network, and only the internal photo reply is stored
		// and reused.
		if (!isExternal && StaticInformation.IMAGES_RESPONSE != null)
		{
			viewHandle(mImagesView, imageData, StaticInformation.IMAGES_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(isExternal ? mServer + "external_photos.php"
					: mServer + "retrieve_photos.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					if (!isExternal)
						StaticInformation.IMAGES_RESPONSE = postResponse;
					viewHandle(mImagesView, imageData, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onExamsReceived()
	{
		checkInternetConnection(mExamsView);
		final ArrayList<Object> examsRecordList = new ArrayList<>();
		if (StaticInformation.EXAMS_RESPONSE != null)
		{
			viewHandle(mExamsView, examsRecordList, StaticInformation.EXAMS_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "exam_timetable.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					StaticInformation.EXAMS_RESPONSE = postResponse;
					viewHandle(mExamsView, examsRecordList, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onTimeTableReceived()
	{
		checkInternetConnection(mTimeTableView);
		final ArrayList<Object> timeTableRecordList = new ArrayList<>();
		if (StaticInformation.TIME_TABLE_RESPONSE != null)
		{
			viewHandle(mTimeTableView, timeTableRecordList, StaticInformation.TIME_TABLE_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "timetable.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					StaticInformation.TIME_TABLE_RESPONSE = postResponse;
					viewHandle(mTimeTableView, timeTableRecordList, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onCertReceived()
	{
		checkInternetConnection(mCertificateView);
		final ArrayList<Object> certData = new ArrayList<>();
		if (StaticInformation.CERTIFICATE_RESPONSE != null)
		{
			viewHandle(mCertificateView, certData, StaticInformation.CERTIFICATE_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "cert_report.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					StaticInformation.CERTIFICATE_RESPONSE = postResponse;
					viewHandle(mCertificateView, certData, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onAgendaReceived(String date)
	{
		checkInternetConnection(mAgendaView);
		Student student = UserLocalStore.getStoredStudent();
		// A null date skips the static setter; the student's JSON is built after it when the
		// request is created.
		if (date != null)
			Student.setDate(date);
		// Agenda replies are never stored, so every call posts a fresh request.
		new PostRequest(mServer + "agenda_report.php", new ServerResponse()
		{
			@Override
			public void getServerResponse(String postResponse)
			{
				viewHandle(mAgendaView, new ArrayList<>(), postResponse);
			}
		}, student.getDataAsJSON().toString());
	}

	@Override
	public void onBehaviorReceived()
	{
		checkInternetConnection(mBehaviorView);
		final ArrayList<Object> behaviorData = new ArrayList<>();
		if (StaticInformation.BEHAVIOR_RESPONSE != null)
		{
			viewHandle(mBehaviorView, behaviorData, StaticInformation.BEHAVIOR_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "behavior_report.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					StaticInformation.BEHAVIOR_RESPONSE = postResponse;
					viewHandle(mBehaviorView, behaviorData, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	@Override
	public void onAbsenceDataReceived()
	{
		checkInternetConnection(mAbsencesView);
		final ArrayList<Object> absenceData = new ArrayList<>();
		if (StaticInformation.ABSENCES_RESPONSE != null)
		{
			viewHandle(mAbsencesView, absenceData, StaticInformation.ABSENCES_RESPONSE);
			Log.i("portal", "from static");
		}
		else
			new PostRequest(mServer + "absence_report.php", new ServerResponse()
			{
				@Override
				public void getServerResponse(String postResponse)
				{
					StaticInformation.ABSENCES_RESPONSE = postResponse;
					viewHandle(mAbsencesView, absenceData, postResponse);
				}
			}, UserLocalStore.getStoredStudent().getDataAsJSON().toString());
	}

	private void viewHandle(ViewHouseKeeping view, ArrayList objectList, String postResponse)
	{
		if (postResponse != null)
		{
			try
			{
				// The reply must be a JSON array; an object or plain text throws JSONException and
				// ends in onTruncatedData.
				JSONArray jsonArray = new JSONArray(postResponse);
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// The first matching interface wins, so the order of these checks matters for
					// a view implementing more than one.
					if (view instanceof TimeTableView)
						objectList.add(new TimeTableRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof CertificateView)
						objectList.add(new CertRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof BehaviorView)
						objectList.add(new BehaviorRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof AbsencesView)
						objectList.add(new AbsenceRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof AgendaView)
						objectList.add(new AgendaRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof AnnouncementView)
						objectList.add(new AnnouncementRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof ImagesView)
						objectList.add(new PhotoRecord().fromJson(jsonArray.getJSONObject(i)));
					else if (view instanceof ExamsView)
						objectList.add(new ExamRecord().fromJson(jsonArray.getJSONObject(i)));
				}
				// A reply of "[]" parses to no records and ends in onEmptyResponse, as does a view
				// matching none of the types.
				if (objectList.size() > 0)
				{
					// Dispatch goes through the stored field rather than the parameter; each
					// caller passes its own field, so they are the same object. Absence and agenda
					// data are wrapped in their adapters before being handed over.
					if (view instanceof TimeTableView)
						mTimeTableView.onTimeTableDataLoaded(objectList);
					else if (view instanceof CertificateView)
						mCertificateView.onCertLoaded(objectList);
					else if (view instanceof BehaviorView)
						mBehaviorView.onBehaviorLoaded(objectList);
					else if (view instanceof AbsencesView)
						mAbsencesView.onAbsencesLoaded(new AbsencesAdapter(objectList));
					else if (view instanceof AgendaView)
						mAgendaView.onAgendaLoaded(new AgendaAdapter(objectList));
					else if (view instanceof AnnouncementView)
						mAnnouncementView.onAnnouncementLoaded(objectList);
					else if (view instanceof ImagesView)
						mImagesView.onImagesLoaded(objectList);
					else if (view instanceof ExamsView)
						mExamsView.onExamsDataLoaded(objectList);
				}
				else
					view.onEmptyResponse();
			}
			catch (JSONException e)
			{
				view.onTruncatedData();
			}
		}
		else
			view.onInternetConnectionFailure();
	}

	private void checkInternetConnection(ViewHouseKeeping view)
	{
		ConnectivityManager cm = (ConnectivityManager) SchoolApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active.
		if (networkInfo != null)
		{
			// Only Wi-Fi and mobile count as connected; any other active network type, such as
			// Ethernet, is reported as a failure.
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{ /* Good Connectivity.. */ }
			else
				view.onInternetConnectionFailure();
		}
		else
			view.onInternetConnectionFailure();
	}
}
