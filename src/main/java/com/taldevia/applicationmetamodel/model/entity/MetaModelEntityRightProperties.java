/*
 * Rights category of entity properties, and its export adds no keys.
 */
package com.taldevia.applicationmetamodel.model.entity;

import org.json.JSONObject;

public class MetaModelEntityRightProperties {

    public void export(final JSONObject aJson) {
    }
}
