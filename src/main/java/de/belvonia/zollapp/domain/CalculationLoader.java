package de.belvonia.zollapp.domain;

/**
 * Progress of a running tax calculation: calls done and calls in all. Written by the calculation
 * thread, read on the main thread.
 */
public class CalculationLoader {

    public volatile double doneNow;
    public volatile long doneStatus;
    public volatile long lEndTime;

    /** Percent done, 0 to 100. */
    public int perc() {
        return (int) (doneNow * 100 / doneStatus);
    }
}
