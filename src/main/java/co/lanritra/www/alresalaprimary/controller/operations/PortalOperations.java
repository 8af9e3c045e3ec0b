/*
 * Each method requests one kind of portal data; images choose external or internal, and the agenda
 * takes the day to fetch.
 */
package co.lanritra.www.alresalaprimary.controller.operations;

public interface PortalOperations
{
	void onAnnounceReceived();

	void onImagesReceived(boolean isExternal);

	void onExamsReceived();

	void onTimeTableReceived();

	void onCertReceived();

	void onAgendaReceived(String date);

	void onBehaviorReceived();

	void onAbsenceDataReceived();
}
