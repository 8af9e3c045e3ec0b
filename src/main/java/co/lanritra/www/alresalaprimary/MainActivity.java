/*
 * Shows a student form until a student is saved, then a list of sections. Tapping a row replaces
 * the frame with that section's fragment and puts it on the back stack. Saving reads three fields,
 * stores a Student through UserLocalStore and hides the form. The back-stack listener keeps the
 * section list visible only while no section is open.
 */
package co.lanritra.www.alresalaprimary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import co.lanritra.www.alresalaprimary.chat.MessagesFragment;
import co.lanritra.www.alresalaprimary.data.UserLocalStore;
import co.lanritra.www.alresalaprimary.model.student.Student;
import co.lanritra.www.alresalaprimary.views.screens.SectionFragment.*;

public class MainActivity extends FragmentActivity
{
	/**
	 * Order matters: a tapped row's position indexes this array, so row 0 opens the chat, row 1
	 * the agenda and row 9 the absences. Fragment.instantiate needs each class to have a public
	 * no-argument constructor.
	 */
	private static final Class<?>[] SECTIONS = {MessagesFragment.class, Agenda.class, Announcements.class, Images.class,
			ExternalImages.class, Exams.class, TimeTable.class, Certificates.class, Behavior.class, Absences.class};
	private ListView lv_sections;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		lv_sections = findViewById(R.id.lv_sections);
		// Each tap adds a back-stack entry, so Back returns to the list.
		lv_sections.setOnItemClickListener((parent, view, position, id) -> getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_section, Fragment.instantiate(this, SECTIONS[position].getName())).addToBackStack(null).commit());
		getSupportFragmentManager().addOnBackStackChangedListener(() -> lv_sections.setVisibility(
				getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
		findViewById(R.id.btn_save).setOnClickListener(view -> storeStudent());
		// A stored student skips the form, because showSections hides it.
		if (UserLocalStore.getStoredStudent() != null)
			showSections();
	}

	private void storeStudent()
	{
		// The order must match the Student constructor: id, name, class.
		int[] fieldIds = {R.id.et_student_id, R.id.et_student_name, R.id.et_student_class};
		String[] fields = new String[fieldIds.length];
		for (int i = 0; i < fieldIds.length; i++)
		{
			fields[i] = ((EditText) findViewById(fieldIds[i])).getText().toString().trim();
			// Text is trimmed, so a field of only spaces also counts as empty. The first empty
			// field stops the save with a toast, and nothing is stored.
			if (fields[i].isEmpty())
			{
				Toast.makeText(this, R.string.empty_field, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		UserLocalStore.storeStudent(new Student(fields[0], fields[1], fields[2]));
		showSections();
	}

	private void showSections()
	{
		findViewById(R.id.ll_student).setVisibility(View.GONE);
		lv_sections.setVisibility(View.VISIBLE);
	}
}
