package languagedata;

/** The languages the app offers; index is the position in the list. */
public enum LanguageCode {
    English("en", 0),
    Vietnamese("vi", 1),
    Spanish("es", 2);

    public final String code;
    public final int index;
    public boolean selected;

    LanguageCode(String code, int index) {
        this.code = code;
        this.index = index;
    }
}
