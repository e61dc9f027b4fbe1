package de.belvonia.zollapp.event;

/**
 * Class for informing that the UI needs an update
 */
public class ShouldUpdateUIEvent {

    /**
     * Posted after a successful data update; it carries no payload.
     */
    public ShouldUpdateUIEvent() {
    }
}
