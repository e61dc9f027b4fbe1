package de.belvonia.zollapp.event;

import de.belvonia.zollapp.Constants;

/**
 * Used for popping the fragment stack of a tab back to its main fragment
 */
public class PopFragmentToMainForTabEvent {

    /**
     * Holds a ViewStack value, not a numeric index.
     */
    private Constants.ViewStack tab;

    public PopFragmentToMainForTabEvent(Constants.ViewStack tab) {
        this.tab = tab;
    }

    public Constants.ViewStack getTab() {
        return tab;
    }
}
