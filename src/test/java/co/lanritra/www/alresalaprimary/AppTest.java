/*
 * Drives the app under Robolectric against a local SchoolServer on a free loopback port. Helpers
 * start the activity, open a section by its list position, and poll while idling the main looper
 * so that callbacks posted from request threads run. The tests cover the student form, every
 * section's first record, cached and failing answers, the agenda date picker, the chat, and the
 * teacher example's calls.
 */
package co.lanritra.www.alresalaprimary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.widget.*;

import co.lanritra.www.alresalaprimary.app.SchoolApp;
import co.lanritra.www.alresalaprimary.controller.operations.Operations;
import co.lanritra.www.alresalaprimary.data.*;
import co.lanritra.www.alresalaprimary.model.student.Student;
import co.lanritra.www.alresalaprimary.views.screens.SectionFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;
import www.keymakers.co.communicationmodule.example.TeacherExample;
import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.models.AgendaModel;
import www.keymakers.co.communicationmodule.requests.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * One server is shared by every test that calls start, so agenda notes added in one test stay
	 * for the next.
	 */
	private static String sServer;
	private MainActivity mActivity;

	private void start(String studentId) throws Exception
	{
		if (sServer == null)
			sServer = new SchoolServer(0).getUrl();
		// Points the school.server lookup at the local server before the activity is built.
		System.setProperty("school.server", sServer);
		// Storing a student first makes MainActivity skip the form and show the sections.
		if (studentId != null)
			UserLocalStore.storeStudent(new Student(studentId, "Sara", "1"));
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Opens the section at a list position, indexed like MainActivity's section array: 0 is the
	 * chat, 1 the agenda, 2 the announcements, and so on through 9, the absences.
	 */
	private <T> T open(int section)
	{
		// Closes any open section so the list is visible again; popping an empty back stack does
		// nothing.
		mActivity.getSupportFragmentManager().popBackStackImmediate();
		((ListView) mActivity.findViewById(R.id.lv_sections)).performItemClick(null, section, 0);
		// commit is asynchronous, so idling runs the transaction and the new fragment can then be
		// found.
		shadowOf(Looper.getMainLooper()).idle();
		return (T) mActivity.getSupportFragmentManager().findFragmentById(R.id.fl_section);
	}

	private static void waitFor(BooleanSupplier done) throws Exception
	{
		// Tries up to 500 times, 10 ms apart, for about five seconds in all. Each try idles the
		// main looper so answers posted by request threads are delivered.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never became true.
		assertTrue(done.getAsBoolean());
	}

	private static ListAdapter records(ListFragment section) throws Exception
	{
		// A section's adapter is set only when its answer arrives, so a non-null adapter means the
		// section has loaded.
		waitFor(() -> section.getListAdapter() != null);
		return section.getListAdapter();
	}

	private TextView view(int id)
	{
		return mActivity.findViewById(id);
	}

	private void send(String message)
	{
		view(R.id.et_message).setText(message);
		mActivity.findViewById(R.id.ib_send).performClick();
		// Runs anything the send click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theStartAsksForTheStudentThenListsTheSections() throws Exception
	{
		start(null);
		view(R.id.et_student_id).setText("1001");
		view(R.id.et_student_class).setText("1");
		view(R.id.btn_save).performClick();
		// With the name still empty, the save must show the toast and store nothing, so the stored
		// student prints as null.
		assertEquals("Fill in every field " + null, ShadowToast.getTextOfLatestToast() + " " + UserLocalStore.getStoredStudent());
		view(R.id.et_student_name).setText("Sara");
		view(R.id.btn_save).performClick();
		assertEquals("Sara", UserLocalStore.getStoredStudent().getStudentName());
		assertTrue(mActivity.findViewById(R.id.lv_sections).isShown());
	}

	@Test
	public void sectionsShowTheStudentsRecordsAndOperationsReuseOrReportAnswers() throws Exception
	{
		start("1001");
		String[] expected = {"Sports day  Sportswear  2026-12-17", "Fair  fair.jpg", "Zoo  zoo.jpg", "Mathematics  2027-01-10",
				"Sunday  1  Arabic", "Mathematics  A", "2026-12-01  Helpful", "2026-11-23  Ill"};
		for (int i = 0; i < expected.length; i++)
		{
			// Positions 2 to 9 run from announcements to absences; each section's first row and
			// its count of one are checked together.
			ListAdapter records = records(open(i + 2));
			assertEquals(expected[i] + " 1", records.getItem(0) + " " + records.getCount());
		}
		SectionFragment.Absences section = open(9);
		String cached = StaticInformation.ABSENCES_RESPONSE;
		// After the server address changes, the reload below still yields one row, taken from the
		// cached ABSENCES_RESPONSE.
		System.setProperty("school.server", "http://127.0.0.1:9/backend/mobile/");
		// Clearing the adapter first shows that the following call sets a new one.
		section.setListAdapter(null);
		new Operations(section).onAbsenceDataReceived();
		assertEquals(1, section.getListAdapter().getCount());
		// Makes the empty view exist and start blank, so each wait below sees only the new
		// message.
		section.setEmptyText("");
		TextView message = (TextView) section.getListView().getEmptyView();
		// Each cached answer maps to a message: null gives the no-connection text, an empty array
		// gives nothing to show, and a record lacking "reason" gives the unreadable-answer text.
		for (String[] answer : new String[][] {{null, "No connection"}, {"[]", "Nothing to show"}, {"[{\"date\":\"d\"}]", "Unreadable answer"}})
		{
			StaticInformation.ABSENCES_RESPONSE = answer[0];
			new Operations(section).onAbsenceDataReceived();
			waitFor(() -> answer[1].equals(message.getText()));
		}
		StaticInformation.ABSENCES_RESPONSE = cached;
		// With no active network, the call reports no connection before it returns, even though a
		// cached answer exists.
		shadowOf(SchoolApp.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		new Operations(section).onAbsenceDataReceived();
		assertEquals("No connection", message.getText());
	}

	@Test
	public void theAgendaShowsTodayThenThePickedDayInEnglishDigits() throws Exception
	{
		start("1001");
		// Adds a note for today through the teacher API, so the agenda's first load, which asks
		// for today, finds it.
		TeacherExample.createClient().addAgenda(new AgendaModel(1, 1, LocalDate.now().toString(), "Ruler")).execute();
		SectionFragment.Agenda agenda = open(1);
		assertEquals("Mathematics  Ruler", records(agenda).getItem(0).toString());
		// The picked day's display text is formatted under this locale, while the request date
		// stays in English digits.
		Locale.setDefault(new Locale("ar"));
		TextView date = (TextView) ((ViewGroup) ((ViewGroup) agenda.getView()).getChildAt(0)).getChildAt(0);
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 8 is the ninth month.
		picker.updateDate(2026, 8, 14);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter notes = records(agenda);
		// The locale is restored before the assertion, so later formatting and tests are not
		// affected.
		Locale.setDefault(Locale.US);
		assertEquals("\u0662\u0660\u0662\u0666-\u0660\u0669-\u0661\u0664 Arabic  Learn the poem 1", date.getText() + " " + notes.getItem(0) + " " + notes.getCount());
	}

	@Test
	public void theChatRefusesAnEmptyMessageAndListsTheSentOnesInOrder() throws Exception
	{
		start("2001");
		open(0);
		// A student with no messages sees the placeholder text.
		assertEquals("No messages yet", view(R.id.tv_loading).getText().toString());
		send(" ");
		send("Hello");
		send("Thanks");
		// Only the blank message produced a toast; the two later messages went through.
		assertEquals("Type a message first", ShadowToast.getTextOfLatestToast());
		// Keeps the first chat's list view so it can be compared with the list after reopening the
		// chat.
		ListView left = mActivity.findViewById(R.id.lv_chat);
		open(0);
		send("Bye");
		ListAdapter chat = ((ListView) mActivity.findViewById(R.id.lv_chat)).getAdapter();
		// The old list stays at two rows while the reopened chat shows all three, so sent messages
		// outlive the fragment.
		assertEquals("2 3", left.getCount() + " " + chat.getCount());
		// Each row is hours:minutes, two spaces, then the text, listed in sending order.
		assertTrue(chat.getItem(0).toString().matches("\\d\\d:\\d\\d  Hello") && chat.getItem(1).toString().endsWith("  Thanks"));
	}

	@Test
	public void theTeacherExampleLogsInListsAndDeletesANote() throws Exception
	{
		// A fresh server gives this test its own agenda notes, so the new note gets id 2 and the
		// deletions leave none.
		System.setProperty("school.server", new SchoolServer(0).getUrl());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints; autoflush makes each println reach the buffer before the
		// comparison.
		System.setOut(new PrintStream(printed, true));
		TeacherExample.main(new String[0]);
		System.setOut(out);
		assertEquals("Teacher: Mona Hassan\nClass: Grade 1 A\nCourse: Mathematics\nCourse: Arabic\n"
				+ "Note 2, Mathematics: Read pages 10 to 12\nAfter delete: []\n", printed.toString());
		ClientApiInterface api = TeacherExample.createClient();
		assertFalse(api.login(new LoginRequest("mona", "wrong")).execute().body().isSuccess());
		// main already deleted note 2, so the server answers with error text, which is read back
		// as plain text.
		assertEquals("error: no such note", api.delAgenda(new DeleteAgendaRequest(2)).execute().body());
	}
}
