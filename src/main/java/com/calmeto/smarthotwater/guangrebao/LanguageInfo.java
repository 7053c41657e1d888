/*
 * Mutable holder for one language choice: a display label, a mark in language_country form that
 * gets split on the underscore, and a selected flag.
 */
package com.calmeto.smarthotwater.guangrebao;

public class LanguageInfo {
    public String language;
    public String languageMark;
    public boolean select;

    public LanguageInfo(String language,String languageMark) {
        this.language = language;
        this.languageMark = languageMark;
    }

    public LanguageInfo(String language,String languageMark,boolean select) {
        this.language = language;
        this.languageMark = languageMark;
        this.select = select;
    }
}
