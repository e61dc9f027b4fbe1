package de.belvonia.zollapp.event;

/**
 * Class for informing user he has more than allowed amount of an article
 */
public class HasMoreThanAllowedEvent {

    /**
     * Carries no data; posting the instance itself is the whole signal.
     */
    public HasMoreThanAllowedEvent() {
    }
}
