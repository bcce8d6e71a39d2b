/*
 * Exposes the display section of an entity descriptor from a wrapped JSONObject: a display
 * pattern, singular and plural labels, and a list type. Each getter reads its key through
 * JSONToDataTypeUtil on every call, and export writes all four back under the same keys.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityDisplayProperties;
import com.taldevia.applicationmetamodel.model.entity.ListType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelEntityDisplayProperties implements IDescriptorMetaModelEntityDisplayProperties {

    private final JSONObject json;

    public DescriptorMetaModelEntityDisplayProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getDisplayPattern() {
        return JSONToDataTypeUtil.getString(getJson(), "display-pattern");
    }

    @Override
    public String getLabel() {
        return JSONToDataTypeUtil.getString(getJson(), "label");
    }

    @Override
    public String getPluralLabel() {
        return JSONToDataTypeUtil.getString(getJson(), "plural-label");
    }

    /**
     * The "list-type" value is turned into a ListType constant by the utility, which is given the
     * enum class to do so.
     */
    @Override
    public ListType getListType() {
        return JSONToDataTypeUtil.getEnum(getJson(), "list-type", ListType.class);
    }

    /**
     * Writes all four keys in a fixed order with no default check, unlike the boolean-valued
     * property classes that skip values equal to their defaults.
     */
    @Override
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "display-pattern", getDisplayPattern());
        DataTypeToJSONUtil.setString(aJson, "label", getLabel());
        DataTypeToJSONUtil.setString(aJson, "plural-label", getPluralLabel());
        DataTypeToJSONUtil.setEnum(aJson, "list-type", getListType());
    }
}
