/*
 * Returns a tablet search grid item on tablets and the SDK default grid item elsewhere.
 */
package com.ralreren.ui;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.ViewItemFactory;
import com.galbeto.sdk.ui.widget.UserGridItem;
import com.galbeto.sdk.ui.widget.search.TabletGridSearchItem;
import com.galbeto.sdk.util.DisplayUtils;

public class TabletGridFactory extends ViewItemFactory {

	public TabletGridFactory(DatingApplication application) {
		super(application);
	}

	@Override
	public UserGridItem createUserGridItem() {
		if(DisplayUtils.isTablet(app)){
            return new TabletGridSearchItem(app);
        }else{
            return super.createUserGridItem();
        }
	}

	@Override
	public UserGridItem createUserGridItemLarge() {
		// The large variant is the same as the regular one, so neither tablets nor phones get a
		// separate large item.
		return createUserGridItem();
	}
}
