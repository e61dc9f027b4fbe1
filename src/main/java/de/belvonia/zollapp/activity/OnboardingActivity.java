/*
 * Empty class: it declares no fields, methods or explicit superclass.
 */
package de.belvonia.zollapp.activity;

public class OnboardingActivity {
}
