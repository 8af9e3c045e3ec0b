/*
 * A request body naming the school year whose classes or courses are wanted.
 */
package www.keymakers.co.communicationmodule.requests;

public class ClassYearRequest
{
	private String year;

	public ClassYearRequest(String year)
	{
		this.year = year;
	}
}
