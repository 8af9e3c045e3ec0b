/*
 * The request body for adding an agenda note; Gson sends the four fields under these names.
 */
package www.keymakers.co.communicationmodule.models;

public class AgendaModel
{
	private int classId;
	private int courseId;
	private String date;
	private String note;

	public AgendaModel(int classId, int courseId, String date, String note)
	{
		this.classId = classId;
		this.courseId = courseId;
		this.date = date;
		this.note = note;
	}
}
