/*
 * A request body naming the id of the agenda note to delete.
 */
package www.keymakers.co.communicationmodule.requests;

public class DeleteAgendaRequest
{
	private int agendaId;

	public DeleteAgendaRequest(int agendaId)
	{
		this.agendaId = agendaId;
	}
}
