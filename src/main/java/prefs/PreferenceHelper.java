package prefs;

import languagedata.Prefs;

/** The same store as {@link Prefs}, under the name the splash screen reads it by. */
public class PreferenceHelper extends Prefs {
}
