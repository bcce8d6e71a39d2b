/*
 * Wraps the general properties of a field descriptor around a JSONObject without reading any key
 * from it.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldProperties;

import org.json.JSONObject;

public class DescriptorMetaModelFieldProperties implements IDescriptorMetaModelFieldProperties {

    private final JSONObject json;

    public DescriptorMetaModelFieldProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Adds no keys, so the target object stays as it was passed in.
     */
    @Override
    public void export(JSONObject aJson) {
    }
}
