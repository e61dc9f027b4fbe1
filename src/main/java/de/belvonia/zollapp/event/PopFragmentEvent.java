/*
 * Carries two flags for popping the fragment stack; both start false, so an event built without
 * calling either setter carries neither flag.
 */
package de.belvonia.zollapp.event;

/**
 * Used for popping fragments from the fragment stack
 */
public class PopFragmentEvent {

    private boolean backToMain = false;
    private boolean backToCalculatorIntro = false;

    public boolean isBackToMain() {
        return backToMain;
    }

    public void setBackToMain(boolean backToMain) {
        this.backToMain = backToMain;
    }

    public boolean isBackToCalculatorIntro() {
        return backToCalculatorIntro;
    }

    public void setBackToCalculatorIntro(boolean backToCalculatorIntro) {
        this.backToCalculatorIntro = backToCalculatorIntro;
    }
}
