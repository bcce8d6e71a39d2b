/*
 * Wraps the model section of a field descriptor around a JSONObject without reading any key from
 * it.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldModelProperties;

import org.json.JSONObject;

public class DescriptorMetaModelFieldModelProperties implements IDescriptorMetaModelFieldModelProperties {

    private final JSONObject json;

    public DescriptorMetaModelFieldModelProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Leaves the target object unchanged, because no keys are added.
     */
    @Override
    public void export(JSONObject aJson) {
    }
}
