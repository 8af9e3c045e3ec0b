/*
 * Holds a student's id, name and class, which never change, plus one date that every instance
 * shares through a static field. getDataAsJSON builds the request body from the id, the class and,
 * once setDate has been called, that date.
 */
package co.lanritra.www.alresalaprimary.model.student;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Student
{
	private static String sDate;
	private final String mStudentId;
	private final String mStudentName;
	private final String mStudentClass;

	public Student(String studentId, String studentName, String studentClass)
	{
		mStudentId = studentId;
		mStudentName = studentName;
		mStudentClass = studentClass;
	}

	public static void setDate(String date)
	{
		sDate = date;
	}

	public String getStudentId()
	{
		return mStudentId;
	}

	public String getStudentName()
	{
		return mStudentName;
	}

	public String getStudentClass()
	{
		return mStudentClass;
	}

	public JSONObject getDataAsJSON()
	{
		Map<String, String> data = new HashMap<>();
		data.put("student_id", mStudentId);
		data.put("student_class", mStudentClass);
		// The name is never sent, and without a date the body has only two keys.
		if (sDate != null)
			data.put("date", sDate);
		return new JSONObject(data);
	}
}
