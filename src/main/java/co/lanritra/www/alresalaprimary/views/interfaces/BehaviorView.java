/*
 * Receives the behavior rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface BehaviorView extends ViewHouseKeeping
{
	void onBehaviorLoaded(ArrayList records);
}
