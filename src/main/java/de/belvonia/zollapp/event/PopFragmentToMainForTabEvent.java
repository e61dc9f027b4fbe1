package de.belvonia.zollapp.event;

import de.belvonia.zollapp.Constants;

/**
 * Used for popping the fragment stack of a tab back to its main fragment
 */
public class PopFragmentToMainForTabEvent {

    /**
     * Despite the field name, this holds a ViewStack value, not a numeric index.
     */
    private Constants.ViewStack tabIndex;

    public PopFragmentToMainForTabEvent(Constants.ViewStack tabIndex) {
        this.tabIndex = tabIndex;
    }

    public Constants.ViewStack getTabIndex() {
        return tabIndex;
    }
}
