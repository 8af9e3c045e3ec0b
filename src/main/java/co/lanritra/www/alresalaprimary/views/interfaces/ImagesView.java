/*
 * Receives the image rows as a raw list, along with the shared failure callbacks.
 */
package co.lanritra.www.alresalaprimary.views.interfaces;

import java.util.ArrayList;

public interface ImagesView extends ViewHouseKeeping
{
	void onImagesLoaded(ArrayList records);
}
