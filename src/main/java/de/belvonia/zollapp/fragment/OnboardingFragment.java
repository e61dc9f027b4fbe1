/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package de.belvonia.zollapp.fragment;

public class OnboardingFragment {

}
