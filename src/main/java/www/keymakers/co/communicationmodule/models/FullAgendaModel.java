/*
 * A stored agenda note as the server lists it. The example reads its id, course name and text to
 * print it and to delete it.
 */
package www.keymakers.co.communicationmodule.models;

public class FullAgendaModel
{
	private int agendaId;
	private int classId;
	private int courseId;
	private String courseName;
	private String date;
	private String note;

	public int getAgendaId()
	{
		return agendaId;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public String getNote()
	{
		return note;
	}
}
