/*
 * Pairs a language label with its mark and a select flag; the two-argument constructor leaves
 * select false.
 */
package com.calmeto.login.model;

public class LanguageInfo {
    public String language;
    public String languageMark;
    public boolean select;

    public LanguageInfo(String language, String languageMark) {
        this.language = language;
        this.languageMark = languageMark;
    }

    public LanguageInfo(String language, String languageMark, boolean select) {
        this.language = language;
        this.languageMark = languageMark;
        this.select = select;
    }
}
