/*
 * Wraps the rights section of an entity descriptor around a JSONObject without reading any key
 * from it.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityRightProperties;

import org.json.JSONObject;

public class DescriptorMetaModelEntityRightProperties implements IDescriptorMetaModelEntityRightProperties {

    private final JSONObject json;

    public DescriptorMetaModelEntityRightProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Adds nothing, so an exported entity has an empty "right-properties" object whenever its
     * source had that key.
     */
    @Override
    public void export(JSONObject aJson) {
    }
}
