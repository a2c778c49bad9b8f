package languagedata;

/** Told which row of the language list was tapped. */
public interface LanguageSelectListener {
    void selectLanguage(int index);
}
