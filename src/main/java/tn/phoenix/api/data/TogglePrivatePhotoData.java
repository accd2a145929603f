/*
 * Holds the changed flag from a private-photo toggle reply; it stays false when the JSON omits it.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

public class TogglePrivatePhotoData {

	@Expose
	private boolean changed;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
