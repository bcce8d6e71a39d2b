/*
 * Mutable holder for an entity's display settings: a display pattern, singular and plural labels
 * and a list layout. Values are set one by one through setters, and export then writes them into a
 * JSON object the caller supplies.
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelEntityDisplayProperties {

    /**
     * All four fields stay null until their setter runs, and export passes them on unchanged, null
     * included.
     */
    private String displayPattern = null;
    private String label = null;
    private String pluralLabel = null;
    private ListType listType = null;

    public MetaModelEntityDisplayProperties() {
    }

    public String getDisplayPattern() {
        return displayPattern;
    }

    public void setDisplayPattern(String displayPattern) {
        this.displayPattern = displayPattern;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPluralLabel() {
        return pluralLabel;
    }

    public void setPluralLabel(String pluralLabel) {
        this.pluralLabel = pluralLabel;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }
    
    /**
     * Uses hyphenated keys (display-pattern, label, plural-label, list-type), so any code that
     * reads this output back must use the same spellings.
     */
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "display-pattern", getDisplayPattern());
        DataTypeToJSONUtil.setString(aJson, "label", getLabel());
        DataTypeToJSONUtil.setString(aJson, "plural-label", getPluralLabel());
        DataTypeToJSONUtil.setEnum(aJson, "list-type", getListType());
    }
    
}
