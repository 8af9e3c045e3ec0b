/*
 * A class entry filled by Gson from the reply; only its name is read.
 */
package www.keymakers.co.communicationmodule.models;

public class ClassInfo
{
	private int classId;
	private String className;

	public String getClassName()
	{
		return className;
	}
}
