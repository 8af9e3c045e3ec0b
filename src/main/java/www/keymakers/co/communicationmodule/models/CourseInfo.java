/*
 * A course entry filled by Gson from the reply; only its name is read.
 */
package www.keymakers.co.communicationmodule.models;

public class CourseInfo
{
	private int courseId;
	private String courseName;

	public String getCourseName()
	{
		return courseName;
	}
}
