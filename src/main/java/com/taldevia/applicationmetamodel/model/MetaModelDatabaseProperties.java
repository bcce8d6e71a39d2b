package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

/**
 * Meta model database properties.
 *
 * Define information for database
 */
public class MetaModelDatabaseProperties {

    /**
     * Called from MetaModelProperties.export, whose result is stored under "database-properties".
     */
    public void export(JSONObject aJson) {
    }

}
