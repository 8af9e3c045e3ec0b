/*
 * A request body that selects the agenda notes of one class on one date.
 */
package www.keymakers.co.communicationmodule.requests;

public class GetAgendaRequest
{
	private int classId;
	private String date;

	public GetAgendaRequest(int classId, String date)
	{
		this.classId = classId;
		this.date = date;
	}
}
