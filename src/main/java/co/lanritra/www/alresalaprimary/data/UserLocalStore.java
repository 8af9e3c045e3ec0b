/*
 * Saves the current student in a private preference file named "student" and reads it back. The
 * presence of the "id" key decides whether a student exists.
 */
package co.lanritra.www.alresalaprimary.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.lanritra.www.alresalaprimary.app.SchoolApp;
import co.lanritra.www.alresalaprimary.model.student.Student;

public class UserLocalStore
{
	private static SharedPreferences getPreferences()
	{
		return SchoolApp.getInstance().getSharedPreferences("student", Context.MODE_PRIVATE);
	}

	public static Student getStoredStudent()
	{
		SharedPreferences store = getPreferences();
		// A missing name or class reads as an empty string rather than null.
		return store.contains("id") ? new Student(store.getString("id", ""), store.getString("name", ""), store.getString("class", "")) : null;
	}

	public static void storeStudent(Student student)
	{
		// apply updates the in-memory preferences at once and writes to disk later, so
		// getStoredStudent sees the student straight away.
		getPreferences().edit().putString("id", student.getStudentId()).putString("name", student.getStudentName())
				.putString("class", student.getStudentClass()).apply();
	}
}
